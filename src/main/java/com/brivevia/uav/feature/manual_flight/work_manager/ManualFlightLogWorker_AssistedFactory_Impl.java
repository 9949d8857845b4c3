/*
 * Implements the worker's assisted factory by passing the runtime Context and WorkerParameters to
 * ManualFlightLogWorker_Factory, which adds the injected dependencies. The two static methods each
 * wrap one instance in an InstanceFactory, so the same factory object is returned every time one
 * is requested.
 */
package com.brivevia.uav.feature.manual_flight.work_manager;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualFlightLogWorker_AssistedFactory_Impl implements ManualFlightLogWorker_AssistedFactory {
  private final ManualFlightLogWorker_Factory delegateFactory;

  ManualFlightLogWorker_AssistedFactory_Impl(ManualFlightLogWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ManualFlightLogWorker create(Context context, WorkerParameters params) {
    // Each call builds a new worker. The delegate supplies the repository, interceptor and session
    // from its providers.
    return delegateFactory.get(context, params);
  }

  public static Provider<ManualFlightLogWorker_AssistedFactory> create(
      ManualFlightLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ManualFlightLogWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ManualFlightLogWorker_AssistedFactory> createFactoryProvider(
      ManualFlightLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ManualFlightLogWorker_AssistedFactory_Impl(delegateFactory));
  }
}
