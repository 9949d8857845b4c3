/*
 * Builds SyncHistoryViewModel for Dagger from a SyncRepository provider and a Logger provider.
 * get() reads both on every call, repository first, and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.brivevia.uav.app.ui;

import com.brivevia.uav.core.common.data.SyncRepository;
import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncHistoryViewModel_Factory implements Factory<SyncHistoryViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  // Private, so instances come only from create.
  private SyncHistoryViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SyncHistoryViewModel get() {
    return newInstance(syncRepositoryProvider.get(), loggerProvider.get());
  }

  public static SyncHistoryViewModel_Factory create(
      Provider<SyncRepository> syncRepositoryProvider, Provider<Logger> loggerProvider) {
    return new SyncHistoryViewModel_Factory(syncRepositoryProvider, loggerProvider);
  }

  // Usable without providers when both values are already at hand.
  public static SyncHistoryViewModel newInstance(SyncRepository syncRepository, Logger logger) {
    return new SyncHistoryViewModel(syncRepository, logger);
  }
}
