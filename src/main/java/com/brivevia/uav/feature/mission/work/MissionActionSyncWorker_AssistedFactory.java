/*
 * Declares the assisted factory that builds the sync worker from a Context and WorkerParameters.
 */
package com.brivevia.uav.feature.mission.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface MissionActionSyncWorker_AssistedFactory extends WorkerAssistedFactory<MissionActionSyncWorker> {
}
