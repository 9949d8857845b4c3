/*
 * Assisted factory through which Hilt's WorkManager integration builds ManualFlightLogWorker from
 * a Context and WorkerParameters.
 */
package com.brivevia.uav.feature.manual_flight.work_manager;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ManualFlightLogWorker_AssistedFactory
    extends WorkerAssistedFactory<ManualFlightLogWorker> {
}
