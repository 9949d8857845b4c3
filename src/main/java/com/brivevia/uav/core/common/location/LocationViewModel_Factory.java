/*
 * Dagger factory for LocationViewModel. create captures providers for the Application and the
 * Prefs store. On each call, get resolves both and hands them to newInstance, so every call yields
 * a new view model. newInstance is the single place that calls the LocationViewModel constructor.
 */
package com.brivevia.uav.core.common.location;

import android.app.Application;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private LocationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LocationViewModel get() {
    return newInstance(applicationProvider.get(), prefsProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    return new LocationViewModel_Factory(applicationProvider, prefsProvider);
  }

  public static LocationViewModel newInstance(Application application, Prefs prefs) {
    return new LocationViewModel(application, prefs);
  }
}
