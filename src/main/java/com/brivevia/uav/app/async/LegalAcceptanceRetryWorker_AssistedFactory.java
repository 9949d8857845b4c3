/*
 * Dagger assisted factory that Hilt's WorkManager support uses to create
 * LegalAcceptanceRetryWorker from a context and WorkerParameters.
 */
package com.brivevia.uav.app.async;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface LegalAcceptanceRetryWorker_AssistedFactory extends WorkerAssistedFactory<LegalAcceptanceRetryWorker> {
}
