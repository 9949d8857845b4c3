/*
 * Registers the worker's assisted factory in a string-keyed multibinding map, keyed by the
 * worker's fully qualified class name.
 */
package com.brivevia.uav.feature.mission.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MissionActionSyncWorker_HiltModule {
  /**
   * The key string must match the worker class name exactly.
   */
  @IntoMap
  @StringKey("com.brivevia.uav.feature.mission.work.MissionActionSyncWorker")
  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      MissionActionSyncWorker_AssistedFactory factory);
}
