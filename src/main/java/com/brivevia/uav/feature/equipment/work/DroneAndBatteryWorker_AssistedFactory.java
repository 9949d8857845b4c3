/*
 * Declares the factory interface that builds a DroneAndBatteryWorker from a Context and
 * WorkerParameters pair.
 */
package com.brivevia.uav.feature.equipment.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DroneAndBatteryWorker_AssistedFactory extends WorkerAssistedFactory<DroneAndBatteryWorker> {
}
