/*
 * Sets the one injected field of a SettingsActivity, its SyncRepository. create stores a provider,
 * and each injectMembers call fetches a value from it and assigns it through the static setter.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.data.SyncRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Stores the provider only, and resolution waits for injectMembers.
   */
  private SettingsActivity_MembersInjector(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SettingsActivity_MembersInjector(syncRepositoryProvider);
  }

  /**
   * Writes the field as given, null included.
   */
  public static void injectSyncRepository(SettingsActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
