/*
 * Dagger member injector that fills four fields of a SettingsFragment: prefs, languagesApiService,
 * localizationRepository and localizationPrefs. The constructor is private, so create is the only
 * way to build one, and the injector keeps one Provider per field. Each injectMembers call asks
 * every provider for a value once, in that fixed order, and routes each value through the matching
 * static inject method.
 */
package com.brivevia.uav.app.activity.fragment;

import com.brivevia.uav.core.common.api.LanguagesApiService;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // There is one provider per injected field, and none of them is read until injectMembers runs.
  private final Provider<Prefs> prefsProvider;

  private final Provider<LanguagesApiService> languagesApiServiceProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  private SettingsFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<LanguagesApiService> languagesApiServiceProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.prefsProvider = prefsProvider;
    this.languagesApiServiceProvider = languagesApiServiceProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The order follows the field list, so a provider that throws leaves the later fields unset.
    injectPrefs(instance, prefsProvider.get());
    injectLanguagesApiService(instance, languagesApiServiceProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
    injectLocalizationPrefs(instance, localizationPrefsProvider.get());
  }

  public static MembersInjector<SettingsFragment> create(Provider<Prefs> prefsProvider,
      Provider<LanguagesApiService> languagesApiServiceProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new SettingsFragment_MembersInjector(prefsProvider, languagesApiServiceProvider, localizationRepositoryProvider, localizationPrefsProvider);
  }

  // Each static setter writes the field directly, so these fields must be visible within this
  // package. They let a caller set one field without building a full injector.
  public static void injectPrefs(SettingsFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLanguagesApiService(SettingsFragment instance,
      LanguagesApiService languagesApiService) {
    instance.languagesApiService = languagesApiService;
  }

  public static void injectLocalizationRepository(SettingsFragment instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }

  public static void injectLocalizationPrefs(SettingsFragment instance,
      LocalizationPrefs localizationPrefs) {
    instance.localizationPrefs = localizationPrefs;
  }
}
