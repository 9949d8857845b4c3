/*
 * Turns a Retrofit instance into a LocalizationApiService by passing it to
 * LocalizationModule.INSTANCE.provideLocalizationApiService. The get method reads the Retrofit
 * provider anew on each call, and the static method checks the module's result for null.
 */
package com.brivevia.uav.core.localization;

import com.brivevia.uav.core.localization.api.LocalizationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LocalizationModule_ProvideLocalizationApiServiceFactory implements Factory<LocalizationApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private LocalizationModule_ProvideLocalizationApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocalizationApiService get() {
    return provideLocalizationApiService(retrofitProvider.get());
  }

  public static LocalizationModule_ProvideLocalizationApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LocalizationModule_ProvideLocalizationApiServiceFactory(retrofitProvider);
  }

  public static LocalizationApiService provideLocalizationApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands a null
    // service to dependents.
    return Preconditions.checkNotNullFromProvides(LocalizationModule.INSTANCE.provideLocalizationApiService(retrofit));
  }
}
