/*
 * Fills SupportedAppsActivity's prefs, syncRepository and logger fields from three providers
 * handed to create. injectMembers reads each provider once per call and routes the value through
 * its own static setter, in the order prefs, sync repository, logger. The setters can also be
 * called on their own with ready values.
 */
package com.brivevia.uav.app.ui;

import com.brivevia.uav.core.common.data.SyncRepository;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportedAppsActivity_MembersInjector implements MembersInjector<SupportedAppsActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  // Private, so create is the only way to get an instance.
  private SupportedAppsActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  // Each field is written before the next provider is read, so a provider that throws leaves the
  // earlier fields already set.
  @Override
  public void injectMembers(SupportedAppsActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<SupportedAppsActivity> create(Provider<Prefs> prefsProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<Logger> loggerProvider) {
    return new SupportedAppsActivity_MembersInjector(prefsProvider, syncRepositoryProvider, loggerProvider);
  }

  // The setters assign fields directly, so all three fields must be visible from this package.
  public static void injectPrefs(SupportedAppsActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectSyncRepository(SupportedAppsActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectLogger(SupportedAppsActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
