/*
 * Dagger factory for ForegroundLocationRefresher. create stores providers for the Application and
 * Prefs, and each get resolves both and passes them to newInstance, which calls the constructor.
 * Every get builds a new refresher; whether the Application and Prefs are shared depends only on
 * how their providers are bound.
 */
package com.brivevia.uav.core.common.location;

import android.app.Application;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForegroundLocationRefresher_Factory implements Factory<ForegroundLocationRefresher> {
  private final Provider<Application> applicationProvider;

  private final Provider<Prefs> prefsProvider;

  private ForegroundLocationRefresher_Factory(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ForegroundLocationRefresher get() {
    // Arguments are resolved in constructor order: Application first, then Prefs.
    return newInstance(applicationProvider.get(), prefsProvider.get());
  }

  public static ForegroundLocationRefresher_Factory create(Provider<Application> applicationProvider,
      Provider<Prefs> prefsProvider) {
    return new ForegroundLocationRefresher_Factory(applicationProvider, prefsProvider);
  }

  public static ForegroundLocationRefresher newInstance(Application application, Prefs prefs) {
    return new ForegroundLocationRefresher(application, prefs);
  }
}
