/*
 * Fills the two injected fields of IntroActivity from providers: injectMembers asks each provider
 * for an instance and assigns prefs first, then localizationRepository.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private IntroActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  // Every call asks each provider again; whether the same instance comes back depends on how it is
  // bound.
  @Override
  public void injectMembers(IntroActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
  }

  // The only way to build this injector, since the constructor is private.
  public static MembersInjector<IntroActivity> create(Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    return new IntroActivity_MembersInjector(prefsProvider, localizationRepositoryProvider);
  }

  // Writes the field directly, so IntroActivity.prefs must stay non-private and keep the name
  // given in the signature string.
  @InjectedFieldSignature("com.brivevia.uav.app.activity.IntroActivity.prefs")
  public static void injectPrefs(IntroActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  // Same direct assignment for the localization repository field.
  @InjectedFieldSignature("com.brivevia.uav.app.activity.IntroActivity.localizationRepository")
  public static void injectLocalizationRepository(IntroActivity instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }
}
