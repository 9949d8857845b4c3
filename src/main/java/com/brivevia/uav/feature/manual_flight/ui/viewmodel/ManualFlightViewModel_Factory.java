/*
 * Creates ManualFlightViewModel instances from six dependencies: Prefs, Application,
 * SessionProvider, ManualFlightRepository, EquipmentRepository and RequestInterceptor. The create
 * method stores one provider per dependency. Each get call resolves all of them and passes the
 * results to newInstance, which calls the view model constructor. The repository arrives through
 * its own provider, so how it is built is decided by whichever repository factory is wired into
 * that provider.
 */
package com.brivevia.uav.feature.manual_flight.ui.viewmodel;

import android.app.Application;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualFlightViewModel_Factory implements Factory<ManualFlightViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ManualFlightRepository> repositoryProvider;

  private final Provider<EquipmentRepository> equipmentRepositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  /**
   * Private, leaving create as the only way to build the factory; the six providers are kept
   * unresolved.
   */
  private ManualFlightViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<ManualFlightRepository> repositoryProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.prefsProvider = prefsProvider;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.equipmentRepositoryProvider = equipmentRepositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public ManualFlightViewModel get() {
    // A fresh view model is built on every call, and every provider is queried again each time.
    return newInstance(prefsProvider.get(), applicationProvider.get(), sessionProvider.get(), repositoryProvider.get(), equipmentRepositoryProvider.get(), requestInterceptorProvider.get());
  }

  public static ManualFlightViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<ManualFlightRepository> repositoryProvider,
      Provider<EquipmentRepository> equipmentRepositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    // Field order must match the constructor's parameter order, since all six parameters are
    // different types passed positionally.
    return new ManualFlightViewModel_Factory(prefsProvider, applicationProvider, sessionProvider, repositoryProvider, equipmentRepositoryProvider, requestInterceptorProvider);
  }

  public static ManualFlightViewModel newInstance(Prefs prefs, Application app,
      SessionProvider sessionProvider, ManualFlightRepository repository,
      EquipmentRepository equipmentRepository, RequestInterceptor requestInterceptor) {
    // The argument order must follow the ManualFlightViewModel constructor's parameter list.
    return new ManualFlightViewModel(prefs, app, sessionProvider, repository, equipmentRepository, requestInterceptor);
  }
}
