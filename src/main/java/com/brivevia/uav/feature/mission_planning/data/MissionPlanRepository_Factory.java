/*
 * Constructs MissionPlanRepository instances for Dagger from five dependency providers: session,
 * API service, DAO, endpoints and Moshi. create only stores the providers, and every get resolves
 * all five and hands them to newInstance, which calls the repository constructor directly. The
 * factory keeps no instance of its own, so each get yields a new repository.
 */
package com.brivevia.uav.feature.mission_planning.data;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MissionPlanRepository_Factory implements Factory<MissionPlanRepository> {
  private final Provider<SessionProvider> sessionProvider;

  private final Provider<MissionPlanApiService> apiServiceProvider;

  private final Provider<MissionPlanDao> daoProvider;

  private final Provider<MissionPlanEndpoints> endpointsProvider;

  private final Provider<Moshi> moshiProvider;

  private MissionPlanRepository_Factory(Provider<SessionProvider> sessionProvider,
      Provider<MissionPlanApiService> apiServiceProvider, Provider<MissionPlanDao> daoProvider,
      Provider<MissionPlanEndpoints> endpointsProvider, Provider<Moshi> moshiProvider) {
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.endpointsProvider = endpointsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MissionPlanRepository get() {
    // Providers are resolved in constructor-argument order, once per call. An exception from any
    // provider aborts construction before the repository is built.
    return newInstance(sessionProvider.get(), apiServiceProvider.get(), daoProvider.get(), endpointsProvider.get(), moshiProvider.get());
  }

  public static MissionPlanRepository_Factory create(Provider<SessionProvider> sessionProvider,
      Provider<MissionPlanApiService> apiServiceProvider, Provider<MissionPlanDao> daoProvider,
      Provider<MissionPlanEndpoints> endpointsProvider, Provider<Moshi> moshiProvider) {
    return new MissionPlanRepository_Factory(sessionProvider, apiServiceProvider, daoProvider, endpointsProvider, moshiProvider);
  }

  /**
   * Usable without providers when the caller already holds the dependencies; the parameter order
   * mirrors the repository constructor.
   */
  public static MissionPlanRepository newInstance(SessionProvider sessionProvider,
      MissionPlanApiService apiService, MissionPlanDao dao, MissionPlanEndpoints endpoints,
      Moshi moshi) {
    return new MissionPlanRepository(sessionProvider, apiService, dao, endpoints, moshi);
  }
}
