/*
 * Fills LoginComposeActivity's three injected fields from providers, in the order prefs,
 * localizationRepository, localizationPrefs, fetching each once per injectMembers call.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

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
public final class LoginComposeActivity_MembersInjector implements MembersInjector<LoginComposeActivity> {
  // One provider per injected field, kept for the lifetime of the injector.
  private final Provider<Prefs> prefsProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  private LoginComposeActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.prefsProvider = prefsProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  // Each call asks the providers again, so injecting twice may hand out new instances unless a
  // binding is scoped.
  @Override
  public void injectMembers(LoginComposeActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
    injectLocalizationPrefs(instance, localizationPrefsProvider.get());
  }

  // The only way to build this injector, since the constructor is private; the arguments must come
  // in the same order as the constructor parameters.
  public static MembersInjector<LoginComposeActivity> create(Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new LoginComposeActivity_MembersInjector(prefsProvider, localizationRepositoryProvider, localizationPrefsProvider);
  }

  // Assigns the field directly; the signature string must match the field's class and name, so
  // renaming the field or making it private breaks this.
  @InjectedFieldSignature("com.brivevia.uav.app.activity.LoginComposeActivity.prefs")
  public static void injectPrefs(LoginComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.brivevia.uav.app.activity.LoginComposeActivity.localizationRepository")
  public static void injectLocalizationRepository(LoginComposeActivity instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }

  // Same direct assignment for the localization preferences field.
  @InjectedFieldSignature("com.brivevia.uav.app.activity.LoginComposeActivity.localizationPrefs")
  public static void injectLocalizationPrefs(LoginComposeActivity instance,
      LocalizationPrefs localizationPrefs) {
    instance.localizationPrefs = localizationPrefs;
  }
}
