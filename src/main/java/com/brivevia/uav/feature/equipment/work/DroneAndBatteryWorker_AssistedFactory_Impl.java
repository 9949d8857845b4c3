/*
 * Implements the worker's assisted factory by forwarding each create call to
 * DroneAndBatteryWorker_Factory. That factory supplies the injected dependencies, while the caller
 * supplies the Context and WorkerParameters. Both static methods wrap one new implementation
 * object in an InstanceFactory, so that provider hands back the same object on every get.
 */
package com.brivevia.uav.feature.equipment.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DroneAndBatteryWorker_AssistedFactory_Impl implements DroneAndBatteryWorker_AssistedFactory {
  private final DroneAndBatteryWorker_Factory delegateFactory;

  DroneAndBatteryWorker_AssistedFactory_Impl(DroneAndBatteryWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DroneAndBatteryWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker, and the delegate resolves the repository, interceptor and
    // session provider at this moment, not when this object was made.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DroneAndBatteryWorker_AssistedFactory> create(
      DroneAndBatteryWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DroneAndBatteryWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same result as the create method above, but typed to Dagger's own Provider interface instead
   * of javax.inject.Provider.
   */
  public static dagger.internal.Provider<DroneAndBatteryWorker_AssistedFactory> createFactoryProvider(
      DroneAndBatteryWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DroneAndBatteryWorker_AssistedFactory_Impl(delegateFactory));
  }
}
