/*
 * Builds AirspaceRepository from the Application and an AirspaceApiService, both resolved from the
 * stored providers on each get call. The resulting repository is one of the four inputs
 * AirspaceViewModel_Factory needs. newInstance lets a caller that already holds both objects build
 * the repository without providers.
 */
package com.brivevia.uav.feature.airspace;

import android.app.Application;

import com.brivevia.uav.feature.airspace.api.AirspaceApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AirspaceRepository_Factory implements Factory<AirspaceRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AirspaceApiService> apiServiceProvider;

  private AirspaceRepository_Factory(Provider<Application> applicationProvider,
      Provider<AirspaceApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AirspaceRepository get() {
    // Application is resolved before the API service, matching the constructor's argument order.
    return newInstance(applicationProvider.get(), apiServiceProvider.get());
  }

  public static AirspaceRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AirspaceApiService> apiServiceProvider) {
    return new AirspaceRepository_Factory(applicationProvider, apiServiceProvider);
  }

  public static AirspaceRepository newInstance(Application application,
      AirspaceApiService apiService) {
    return new AirspaceRepository(application, apiService);
  }
}
