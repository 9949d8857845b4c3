package com.brivevia.uav.core.common.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Assisted factory that creates {@link SyncCleanupWorker} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@AssistedFactory
public interface SyncCleanupWorker_AssistedFactory extends WorkerAssistedFactory<SyncCleanupWorker> {
}
