/*
 * Registers the worker's assisted factory in a string-keyed map of worker factories under the
 * worker's fully qualified class name. A lookup by class name then finds the factory that builds
 * this worker.
 */
package com.brivevia.uav.feature.equipment.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface DroneAndBatteryWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DroneAndBatteryWorker_AssistedFactory factory);
}
