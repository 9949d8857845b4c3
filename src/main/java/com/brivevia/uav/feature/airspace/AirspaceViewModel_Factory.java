/*
 * Constructs AirspaceViewModel from Prefs, the Application, an AirspaceRepository and a
 * RequestInterceptor. get fetches all four from their providers and passes them to newInstance,
 * producing a new view model on each call. The map bindings in AirspaceViewModel_HiltModules are
 * what key this type for lookup as a ViewModel.
 */
package com.brivevia.uav.feature.airspace;

import android.app.Application;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AirspaceViewModel_Factory implements Factory<AirspaceViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AirspaceRepository> repositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private AirspaceViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<AirspaceRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.prefsProvider = prefsProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public AirspaceViewModel get() {
    // The four provider calls run left to right in constructor order: Prefs, Application,
    // repository, interceptor. If any provider throws, creation stops before the constructor runs.
    return newInstance(prefsProvider.get(), applicationProvider.get(), repositoryProvider.get(), requestInterceptorProvider.get());
  }

  public static AirspaceViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<AirspaceRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new AirspaceViewModel_Factory(prefsProvider, applicationProvider, repositoryProvider, requestInterceptorProvider);
  }

  /**
   * Direct construction path for when the four dependencies are already in hand. create and get
   * are the provider-based path.
   */
  public static AirspaceViewModel newInstance(Prefs prefs, Application app, AirspaceRepository repository,
      RequestInterceptor requestInterceptor) {
    return new AirspaceViewModel(prefs, app, repository, requestInterceptor);
  }
}
