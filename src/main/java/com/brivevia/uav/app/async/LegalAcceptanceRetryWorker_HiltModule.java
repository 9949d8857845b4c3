/*
 * Registers the assisted factory for LegalAcceptanceRetryWorker in a map keyed by that worker's
 * class name, so Hilt can build the worker by name.
 */
package com.brivevia.uav.app.async;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface LegalAcceptanceRetryWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.brivevia.uav.app.async.LegalAcceptanceRetryWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(LegalAcceptanceRetryWorker_AssistedFactory factory);
}
