/*
 * Implements LegalAcceptanceRetryWorker_AssistedFactory by passing each create call to a
 * LegalAcceptanceRetryWorker_Factory, which builds the worker. Both static methods wrap a new
 * instance in a Dagger InstanceFactory, typed as javax.inject.Provider and as
 * dagger.internal.Provider, so every get on the provider returns that same instance.
 */
package com.brivevia.uav.app.async;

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
public final class LegalAcceptanceRetryWorker_AssistedFactory_Impl implements LegalAcceptanceRetryWorker_AssistedFactory {
  private final LegalAcceptanceRetryWorker_Factory delegateFactory;

  LegalAcceptanceRetryWorker_AssistedFactory_Impl(LegalAcceptanceRetryWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LegalAcceptanceRetryWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<LegalAcceptanceRetryWorker_AssistedFactory> create(
      LegalAcceptanceRetryWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LegalAcceptanceRetryWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LegalAcceptanceRetryWorker_AssistedFactory> createFactoryProvider(
      LegalAcceptanceRetryWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LegalAcceptanceRetryWorker_AssistedFactory_Impl(delegateFactory));
  }
}
