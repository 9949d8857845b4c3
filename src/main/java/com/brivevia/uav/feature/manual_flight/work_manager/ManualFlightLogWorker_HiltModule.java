/*
 * Registers the worker's assisted factory in Dagger's multibound map of WorkerAssistedFactory
 * entries.
 */
package com.brivevia.uav.feature.manual_flight.work_manager;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ManualFlightLogWorker_HiltModule {
  /**
   * The map key is the worker's fully qualified class name, which is what Hilt's worker factory
   * looks up when WorkManager requests this worker class.
   */
  @Binds
  @IntoMap
  @StringKey("com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ManualFlightLogWorker_AssistedFactory factory);
}
