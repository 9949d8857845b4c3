package com.brivevia.uav.core.logging.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Hilt uses this factory to build LogCleanupWorker when WorkManager requests that worker.
 */
@AssistedFactory
public interface LogCleanupWorker_AssistedFactory extends WorkerAssistedFactory<LogCleanupWorker> {
}
