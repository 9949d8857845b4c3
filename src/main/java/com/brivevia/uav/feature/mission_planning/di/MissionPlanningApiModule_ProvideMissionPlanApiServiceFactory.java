/*
 * Supplies MissionPlanApiService to Dagger by passing a Retrofit instance to the singleton
 * MissionPlanningApiModule.INSTANCE. The Retrofit instance is taken from its provider on each get,
 * and no result is cached here.
 */
package com.brivevia.uav.feature.mission_planning.di;

import com.brivevia.uav.feature.mission_planning.api.MissionPlanApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory implements Factory<MissionPlanApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MissionPlanApiService get() {
    return provideMissionPlanApiService(retrofitProvider.get());
  }

  public static MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MissionPlanningApiModule_ProvideMissionPlanApiServiceFactory(retrofitProvider);
  }

  public static MissionPlanApiService provideMissionPlanApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never reaches dependents. A non-null value is returned unchanged.
    return Preconditions.checkNotNullFromProvides(MissionPlanningApiModule.INSTANCE.provideMissionPlanApiService(retrofit));
  }
}
