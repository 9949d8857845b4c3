/*
 * Implements that assisted factory by forwarding each create call to a shared delegate factory,
 * which fills in the worker's injected dependencies. Both static methods wrap one new instance in
 * a constant provider. One method returns it typed as javax.inject.Provider and the other as
 * dagger's internal Provider.
 */
package com.brivevia.uav.feature.mission.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MissionActionSyncWorker_AssistedFactory_Impl implements MissionActionSyncWorker_AssistedFactory {
  private final MissionActionSyncWorker_Factory delegateFactory;

  MissionActionSyncWorker_AssistedFactory_Impl(MissionActionSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MissionActionSyncWorker create(Context context, WorkerParameters params) {
    // Context and parameters come from the caller, and the delegate supplies every other
    // constructor argument.
    return delegateFactory.get(context, params);
  }

  public static Provider<MissionActionSyncWorker_AssistedFactory> create(
      MissionActionSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MissionActionSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MissionActionSyncWorker_AssistedFactory> createFactoryProvider(
      MissionActionSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new MissionActionSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
