/*
 * Supplies LocalizationPrefs from the Application and a Function0<String> user id source, both
 * drawn from providers and passed to LocalizationModule.INSTANCE.provideLocalizationPrefs. The get
 * method resolves both providers on each call. It goes through the static
 * provideLocalizationPrefs, which turns a null module result into an exception.
 */
package com.brivevia.uav.core.localization;

import android.app.Application;

import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class LocalizationModule_ProvideLocalizationPrefsFactory implements Factory<LocalizationPrefs> {
  private final Provider<Application> applicationProvider;

  /**
   * This provider yields a Kotlin no-argument function returning a String, not a String itself.
   * The factory passes the function on without ever invoking it, so it never reads a user id
   * itself.
   */
  private final Provider<Function0<String>> userIdProvider;

  private LocalizationModule_ProvideLocalizationPrefsFactory(
      Provider<Application> applicationProvider, Provider<Function0<String>> userIdProvider) {
    this.applicationProvider = applicationProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public LocalizationPrefs get() {
    return provideLocalizationPrefs(applicationProvider.get(), userIdProvider.get());
  }

  public static LocalizationModule_ProvideLocalizationPrefsFactory create(
      Provider<Application> applicationProvider, Provider<Function0<String>> userIdProvider) {
    return new LocalizationModule_ProvideLocalizationPrefsFactory(applicationProvider, userIdProvider);
  }

  public static LocalizationPrefs provideLocalizationPrefs(Application application,
      Function0<String> userId) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.INSTANCE.provideLocalizationPrefs(application, userId));
  }
}
