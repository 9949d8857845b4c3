/*
 * Joins per-call worker arguments with an injected dependency. get takes the Context and
 * WorkerParameters from its caller and fetches a SyncRepository from the stored provider on every
 * call. It then passes all three to newInstance in the constructor's order.
 */
package com.brivevia.uav.core.common.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.brivevia.uav.core.common.data.SyncRepository;

import dagger.internal.Provider;

/**
 * Creates {@link SyncCleanupWorker} instances, taking the {@link SyncRepository} from its provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncCleanupWorker_Factory {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private SyncCleanupWorker_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public SyncCleanupWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, syncRepositoryProvider.get());
  }

  // The only way to build this factory, since the constructor is private; the assisted factory
  // implementation takes the result as its delegate.
  public static SyncCleanupWorker_Factory create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncCleanupWorker_Factory(syncRepositoryProvider);
  }

  public static SyncCleanupWorker newInstance(Context context, WorkerParameters params,
      SyncRepository syncRepository) {
    return new SyncCleanupWorker(context, params, syncRepository);
  }
}
