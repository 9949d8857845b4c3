/*
 * Dagger factory that builds a SettingsViewModel from an Application and a Prefs supplied by
 * providers. create wraps the providers, and newInstance calls the constructor directly.
 */
package com.brivevia.uav.app.activity.viewmodel;

import android.app.Application;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each get asks both providers again and constructs a new view model, so instances are never
    // reused by this factory.
    return newInstance(applicationProvider.get(), prefsProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    return new SettingsViewModel_Factory(applicationProvider, prefsProvider);
  }

  public static SettingsViewModel newInstance(Application application, Prefs prefs) {
    return new SettingsViewModel(application, prefs);
  }
}
