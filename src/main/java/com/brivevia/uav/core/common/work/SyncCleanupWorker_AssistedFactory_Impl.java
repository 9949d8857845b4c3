/*
 * Implements the assisted factory by passing the caller's Context and WorkerParameters to
 * SyncCleanupWorker_Factory, which adds the SyncRepository from its provider. Both static methods
 * wrap a new instance in an InstanceFactory; one returns it as a javax.inject Provider, the other
 * as a dagger.internal Provider.
 */
package com.brivevia.uav.core.common.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCleanupWorker_AssistedFactory_Impl implements SyncCleanupWorker_AssistedFactory {
  private final SyncCleanupWorker_Factory delegateFactory;

  SyncCleanupWorker_AssistedFactory_Impl(SyncCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncCleanupWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<SyncCleanupWorker_AssistedFactory> create(
      SyncCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncCleanupWorker_AssistedFactory> createFactoryProvider(
      SyncCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
