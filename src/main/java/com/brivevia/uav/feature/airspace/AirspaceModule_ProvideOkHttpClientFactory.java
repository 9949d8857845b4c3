/*
 * Supplies the OkHttpClient binding. get() takes a logging interceptor and then a request
 * interceptor from their providers and passes both to AirspaceModule.INSTANCE.provideOkHttpClient,
 * rejecting a null result. Because this factory holds providers, create() builds a new factory on
 * each call instead of sharing one.
 */
package com.brivevia.uav.feature.airspace;

import com.brivevia.uav.feature.airspace.api.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirspaceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  public AirspaceModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() asks both providers again; whether that yields new objects depends on how those
    // providers are bound.
    return provideOkHttpClient(loggingInterceptorProvider.get(), requestInterceptorProvider.get());
  }

  public static AirspaceModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new AirspaceModule_ProvideOkHttpClientFactory(loggingInterceptorProvider, requestInterceptorProvider);
  }

  // Direct path for callers that already hold both interceptors; it skips the providers and only
  // adds the null check.
  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
      RequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideOkHttpClient(loggingInterceptor, requestInterceptor));
  }
}
