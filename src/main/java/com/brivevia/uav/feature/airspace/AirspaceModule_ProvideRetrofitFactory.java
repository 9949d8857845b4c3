/*
 * Supplies the Retrofit binding. get() takes the Application, Moshi and OkHttpClient from their
 * providers, left to right, and passes them to AirspaceModule.INSTANCE.provideRetrofit, which must
 * not return null. create() returns a new factory on each call, because each factory keeps its own
 * three providers.
 */
package com.brivevia.uav.feature.airspace;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirspaceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Application> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AirspaceModule_ProvideRetrofitFactory(Provider<Application> contextProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are asked on every get(), so nothing is cached at this level.
    return provideRetrofit(contextProvider.get(), moshiProvider.get(), okHttpClientProvider.get());
  }

  public static AirspaceModule_ProvideRetrofitFactory create(
      Provider<Application> contextProvider, Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AirspaceModule_ProvideRetrofitFactory(contextProvider, moshiProvider, okHttpClientProvider);
  }

  // Direct path for callers that already hold all three dependencies; it skips the providers and
  // only adds the null check.
  public static Retrofit provideRetrofit(Application context, Moshi moshi,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideRetrofit(context, moshi, okHttpClient));
  }
}
