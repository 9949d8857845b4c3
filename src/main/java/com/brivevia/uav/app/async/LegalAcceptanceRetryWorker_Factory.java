/*
 * Builds LegalAcceptanceRetryWorker by passing the context and WorkerParameters straight to its
 * constructor. The factory holds no state, so create hands out one shared instance from a nested
 * holder class, which the JVM initializes on first access.
 */
package com.brivevia.uav.app.async;

import android.content.Context;

import androidx.work.WorkerParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegalAcceptanceRetryWorker_Factory {
  public LegalAcceptanceRetryWorker_Factory() {
  }

  public LegalAcceptanceRetryWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params);
  }

  public static LegalAcceptanceRetryWorker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegalAcceptanceRetryWorker newInstance(Context appContext,
      WorkerParameters params) {
    return new LegalAcceptanceRetryWorker(appContext, params);
  }

  private static final class InstanceHolder {
    private static final LegalAcceptanceRetryWorker_Factory INSTANCE = new LegalAcceptanceRetryWorker_Factory();
  }
}
