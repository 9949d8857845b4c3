package com.brivevia.uav.core.logging.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LogCleanupWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because workers are looked up by
   * that name.
   */
  @IntoMap
  @StringKey("com.brivevia.uav.core.logging.worker.LogCleanupWorker")
  @Binds
  WorkerAssistedFactory<? extends ListenableWorker> bind(LogCleanupWorker_AssistedFactory factory);
}
