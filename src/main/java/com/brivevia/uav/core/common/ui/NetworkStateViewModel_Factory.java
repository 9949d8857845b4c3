/*
 * Dagger factory for NetworkStateViewModel, whose only dependency is the Application. get pulls
 * the Application from the stored provider and passes it to newInstance, so each call makes a new
 * view model.
 */
package com.brivevia.uav.core.common.ui;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateViewModel_Factory implements Factory<NetworkStateViewModel> {
  private final Provider<Application> applicationProvider;

  // Private; callers get a factory through create.
  private NetworkStateViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkStateViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static NetworkStateViewModel_Factory create(Provider<Application> applicationProvider) {
    return new NetworkStateViewModel_Factory(applicationProvider);
  }

  public static NetworkStateViewModel newInstance(Application application) {
    return new NetworkStateViewModel(application);
  }
}
