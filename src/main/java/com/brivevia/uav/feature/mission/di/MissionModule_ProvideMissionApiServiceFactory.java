/*
 * Supplies the MissionApiService: get() takes a Retrofit from its provider and hands it to
 * MissionModule.INSTANCE.provideMissionApiService, returning the result only after a non-null
 * check. Only create() builds an instance, and the static method can be called directly with a
 * Retrofit already at hand.
 */
package com.brivevia.uav.feature.mission.di;

import com.brivevia.uav.feature.mission.data.MissionApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MissionModule_ProvideMissionApiServiceFactory implements Factory<MissionApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private MissionModule_ProvideMissionApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MissionApiService get() {
    return provideMissionApiService(retrofitProvider.get());
  }

  public static MissionModule_ProvideMissionApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MissionModule_ProvideMissionApiServiceFactory(retrofitProvider);
  }

  public static MissionApiService provideMissionApiService(Retrofit retrofit) {
    // A null return from the module ends here in a NullPointerException rather than reaching a
    // caller.
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.provideMissionApiService(retrofit));
  }
}
