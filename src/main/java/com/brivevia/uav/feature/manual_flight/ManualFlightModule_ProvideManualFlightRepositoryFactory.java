/*
 * Supplies a ManualFlightRepository by taking an Application, SessionProvider,
 * ManualFlightApiService, ManualFlightDao and Moshi from five providers and passing them to
 * ManualFlightModule.INSTANCE.provideManualFlightRepository. The create method stores the
 * providers. Each get call then resolves all five and goes through the static provide method,
 * which rejects a null result. That static method can also be called directly with values that are
 * already resolved, which skips the providers entirely.
 */
package com.brivevia.uav.feature.manual_flight;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService;
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao;
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ManualFlightModule_ProvideManualFlightRepositoryFactory implements Factory<ManualFlightRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ManualFlightApiService> apiServiceProvider;

  private final Provider<ManualFlightDao> manualFlightDaoProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Private, so create is the only way to build one; storing the providers here does not call
   * them.
   */
  private ManualFlightModule_ProvideManualFlightRepositoryFactory(
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<ManualFlightApiService> apiServiceProvider,
      Provider<ManualFlightDao> manualFlightDaoProvider, Provider<Moshi> moshiProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.manualFlightDaoProvider = manualFlightDaoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ManualFlightRepository get() {
    // Nothing is cached in this class, so every call asks each provider again and runs the module
    // method again; whether callers share one repository depends on the module and on scoping
    // elsewhere.
    return provideManualFlightRepository(applicationProvider.get(), sessionProvider.get(), apiServiceProvider.get(), manualFlightDaoProvider.get(), moshiProvider.get());
  }

  /**
   * No dependency is resolved here, so building the factory never touches the application,
   * session, API, DAO or Moshi instances until get runs.
   */
  public static ManualFlightModule_ProvideManualFlightRepositoryFactory create(
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<ManualFlightApiService> apiServiceProvider,
      Provider<ManualFlightDao> manualFlightDaoProvider, Provider<Moshi> moshiProvider) {
    return new ManualFlightModule_ProvideManualFlightRepositoryFactory(applicationProvider, sessionProvider, apiServiceProvider, manualFlightDaoProvider, moshiProvider);
  }

  public static ManualFlightRepository provideManualFlightRepository(Application application,
      SessionProvider sessionProvider, ManualFlightApiService apiService,
      ManualFlightDao manualFlightDao, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null repository never reaches the rest of the graph.
    return Preconditions.checkNotNullFromProvides(ManualFlightModule.INSTANCE.provideManualFlightRepository(application, sessionProvider, apiService, manualFlightDao, moshi));
  }
}
