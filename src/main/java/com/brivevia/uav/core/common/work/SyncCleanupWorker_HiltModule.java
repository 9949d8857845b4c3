/*
 * Binds the SyncCleanupWorker assisted factory into a string-keyed map of worker factories, under
 * the worker's fully qualified class name.
 */
package com.brivevia.uav.core.common.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@dagger.Module
public interface SyncCleanupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.brivevia.uav.core.common.work.SyncCleanupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncCleanupWorker_AssistedFactory factory);
}
