/*
 * Supplies ManualFlightApiService to the dependency graph by taking a Retrofit instance from its
 * provider and passing it to ManualFlightModule's provider method. get resolves Retrofit on every
 * call and caches nothing. The static method lets code that already holds a Retrofit get the
 * service without creating this factory.
 */
package com.brivevia.uav.feature.manual_flight;

import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ManualFlightModule_ProvideManualFlightApiServiceFactory implements Factory<ManualFlightApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private ManualFlightModule_ProvideManualFlightApiServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ManualFlightApiService get() {
    // No caching here, so whether one service object is shared depends on how the graph scopes
    // this binding.
    return provideManualFlightApiService(retrofitProvider.get());
  }

  public static ManualFlightModule_ProvideManualFlightApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ManualFlightModule_ProvideManualFlightApiServiceFactory(retrofitProvider);
  }

  public static ManualFlightApiService provideManualFlightApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null service is
    // never handed to an injection site.
    return Preconditions.checkNotNullFromProvides(ManualFlightModule.INSTANCE.provideManualFlightApiService(retrofit));
  }
}
