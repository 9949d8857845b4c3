/*
 * Creates the Prefs object from the Application and the session and settings providers. All three
 * are read from their providers on each get() and passed to CommonModule. The static method holds
 * the null check, so direct calls and factory calls behave alike.
 */
package com.brivevia.uav.core.common.di;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.interfaces.SettingsProvider;
import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.providePrefs with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvidePrefsFactory implements Factory<Prefs> {
  // The Application handed to the module as the first argument.
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProviderProvider;

  private final Provider<SettingsProvider> settingsProviderProvider;

  private CommonModule_ProvidePrefsFactory(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProviderProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.settingsProviderProvider = settingsProviderProvider;
  }

  @Override
  public Prefs get() {
    // Reads run in order: application, session, settings. An exception from an earlier provider
    // stops the later reads, and no Prefs is made.
    return providePrefs(applicationProvider.get(), sessionProviderProvider.get(), settingsProviderProvider.get());
  }

  // Each call returns a new factory. It keeps the providers, not their values, so nothing is
  // fetched until get().
  public static CommonModule_ProvidePrefsFactory create(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProviderProvider,
      Provider<SettingsProvider> settingsProviderProvider) {
    return new CommonModule_ProvidePrefsFactory(applicationProvider, sessionProviderProvider, settingsProviderProvider);
  }

  // Static route for callers that already hold all three values. A null Prefs from the module
  // becomes NullPointerException.
  public static Prefs providePrefs(Application application, SessionProvider sessionProvider, SettingsProvider settingsProvider) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providePrefs(application, sessionProvider, settingsProvider));
  }
}
