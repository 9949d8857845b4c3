/*
 * Builds SupportedAppsViewModel for Dagger. create stores a SyncRepository provider, and get()
 * reads it on each call and passes the value to newInstance, which calls the constructor.
 */
package com.brivevia.uav.app.ui;

import com.brivevia.uav.core.common.data.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportedAppsViewModel_Factory implements Factory<SupportedAppsViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private SupportedAppsViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SupportedAppsViewModel get() {
    return newInstance(syncRepositoryProvider.get());
  }

  public static SupportedAppsViewModel_Factory create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SupportedAppsViewModel_Factory(syncRepositoryProvider);
  }

  // Constructor call with no provider involved, for callers that already hold a repository.
  public static SupportedAppsViewModel newInstance(SyncRepository syncRepository) {
    return new SupportedAppsViewModel(syncRepository);
  }
}
