/*
 * Builds a ManualFlightRepository directly through its constructor from the same five
 * dependencies: Application, SessionProvider, ManualFlightApiService, ManualFlightDao and Moshi.
 * The create method keeps the providers without resolving them. Each get call resolves all five in
 * turn and hands them to newInstance, which calls the constructor. No null check is needed on this
 * path because a constructor cannot return null.
 */
package com.brivevia.uav.feature.manual_flight.repository;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService;
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManualFlightRepository_Factory implements Factory<ManualFlightRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<ManualFlightApiService> apiServiceProvider;

  private final Provider<ManualFlightDao> manualFlightDaoProvider;

  private final Provider<Moshi> moshiProvider;

  private ManualFlightRepository_Factory(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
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
    // Each call yields a new repository, because newInstance always uses new and this class keeps
    // no instance.
    return newInstance(applicationProvider.get(), sessionProvider.get(), apiServiceProvider.get(), manualFlightDaoProvider.get(), moshiProvider.get());
  }

  public static ManualFlightRepository_Factory create(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<ManualFlightApiService> apiServiceProvider,
      Provider<ManualFlightDao> manualFlightDaoProvider, Provider<Moshi> moshiProvider) {
    // The constructor is private, so this is the only entry point that builds the factory.
    return new ManualFlightRepository_Factory(applicationProvider, sessionProvider, apiServiceProvider, manualFlightDaoProvider, moshiProvider);
  }

  public static ManualFlightRepository newInstance(Application application,
      SessionProvider sessionProvider, ManualFlightApiService apiService,
      ManualFlightDao manualFlightDao, Moshi moshi) {
    // Arguments are passed positionally, so their order here has to follow the repository
    // constructor's parameter list exactly.
    return new ManualFlightRepository(application, sessionProvider, apiService, manualFlightDao, moshi);
  }
}
