/*
 * Produces the AirspaceApiService. get takes a Retrofit instance from its provider and passes it
 * to AirspaceModule.provideAirspaceApiService. AirspaceRepository_Factory takes this service type
 * as one of its inputs.
 */
package com.brivevia.uav.feature.airspace;

import com.brivevia.uav.feature.airspace.api.AirspaceApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AirspaceModule_ProvideAirspaceApiServiceFactory implements Factory<AirspaceApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private AirspaceModule_ProvideAirspaceApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AirspaceApiService get() {
    return provideAirspaceApiService(retrofitProvider.get());
  }

  public static AirspaceModule_ProvideAirspaceApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AirspaceModule_ProvideAirspaceApiServiceFactory(retrofitProvider);
  }

  public static AirspaceApiService provideAirspaceApiService(Retrofit retrofit) {
    // Throws if the module returns null, so this path never hands a null service to its consumers.
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideAirspaceApiService(retrofit));
  }
}
