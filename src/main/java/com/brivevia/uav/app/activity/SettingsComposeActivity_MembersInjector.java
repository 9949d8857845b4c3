/*
 * Fills four injected fields of a SettingsComposeActivity: the sync repository, preferences,
 * localization repository and localization preferences. create stores one provider per field. Each
 * injectMembers call reads every provider once and passes the value to the matching static setter,
 * which writes the field directly. The setters can also be used alone to assign one field without
 * touching the others.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.data.SyncRepository;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SettingsComposeActivity_MembersInjector implements MembersInjector<SettingsComposeActivity> {
  /**
   * Providers are resolved at each injectMembers call rather than when the injector is built.
   */
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  /**
   * Private, so instances come only from create, which passes the providers in this same order.
   */
  private SettingsComposeActivity_MembersInjector(
      Provider<SyncRepository> syncRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  @Override
  public void injectMembers(SettingsComposeActivity instance) {
    // Fields are set top to bottom. If one provider's get throws, the earlier fields remain
    // assigned and the later ones, such as localizationPrefs, are left unset.
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
    injectLocalizationPrefs(instance, localizationPrefsProvider.get());
  }

  public static MembersInjector<SettingsComposeActivity> create(
      Provider<SyncRepository> syncRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new SettingsComposeActivity_MembersInjector(syncRepositoryProvider, prefsProvider, localizationRepositoryProvider, localizationPrefsProvider);
  }

  public static void injectSyncRepository(SettingsComposeActivity instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectPrefs(SettingsComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLocalizationRepository(SettingsComposeActivity instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }

  /**
   * Assigns without checks, so a null value is stored as is.
   */
  public static void injectLocalizationPrefs(SettingsComposeActivity instance,
      LocalizationPrefs localizationPrefs) {
    instance.localizationPrefs = localizationPrefs;
  }
}
