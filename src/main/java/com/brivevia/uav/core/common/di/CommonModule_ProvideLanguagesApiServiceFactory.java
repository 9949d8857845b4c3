/*
 * Obtains a LanguagesApiService from CommonModule, using a Retrofit pulled from its provider at
 * request time. The static method is the shared path that applies the null check.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.api.LanguagesApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideLanguagesApiService with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideLanguagesApiServiceFactory implements Factory<LanguagesApiService> {
  // Kept as a provider, so no Retrofit is obtained when the factory is created, only when get()
  // runs.
  private final Provider<Retrofit> retrofitProvider;

  private CommonModule_ProvideLanguagesApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanguagesApiService get() {
    // If the Retrofit provider returns a new instance per call, each service built here wraps a
    // different Retrofit.
    return provideLanguagesApiService(retrofitProvider.get());
  }

  public static CommonModule_ProvideLanguagesApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CommonModule_ProvideLanguagesApiServiceFactory(retrofitProvider);
  }

  // A null from the module is turned into NullPointerException here instead of reaching the
  // caller.
  public static LanguagesApiService provideLanguagesApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideLanguagesApiService(retrofit));
  }
}
