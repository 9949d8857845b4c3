/*
 * Dagger factory for Prefs that stores providers for the Application, SessionProvider and
 * SettingsProvider. Each get call asks all three for a value and passes them in that order to
 * newInstance, which calls the Prefs constructor. The factory keeps no instance of its own, so
 * every get call builds a new Prefs from whatever the providers return.
 */
package com.brivevia.uav.core.common.storage;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.interfaces.SettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Prefs_Factory implements Factory<Prefs> {
  private final Provider<Application> applicationProvider;

  // Holds a Provider of SessionProvider, so calling get on it yields the SessionProvider itself,
  // not a provider.
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private Prefs_Factory(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider, Provider<SettingsProvider> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Prefs get() {
    return newInstance(applicationProvider.get(), sessionProvider.get(), settingsProvider.get());
  }

  public static Prefs_Factory create(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider, Provider<SettingsProvider> settingsProvider) {
    return new Prefs_Factory(applicationProvider, sessionProvider, settingsProvider);
  }

  public static Prefs newInstance(Application application, SessionProvider sessionProvider,
      SettingsProvider settingsProvider) {
    return new Prefs(application, sessionProvider, settingsProvider);
  }
}
