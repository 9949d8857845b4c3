/*
 * Assembles an OkHttpClient from a logging interceptor, a session provider and a request
 * interceptor. Each is drawn from its own provider on get() and passed in that order to
 * CommonModule. The static method is the single path, so a null client surfaces as
 * NullPointerException. Whether clients reuse the same parts depends on the providers given to
 * create().
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideOkHttpClient with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  // Supplies the HttpLoggingInterceptor, read again for each client.
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  // Supplies the SessionProvider the module receives along with the two interceptors.
  private final Provider<SessionProvider> sessionProviderProvider;

  // Supplies the RequestInterceptor passed as the third argument.
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private CommonModule_ProvideOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<SessionProvider> sessionProviderProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right: logging, then session, then request interceptor. If one
    // throws, the later ones are not asked and no client is built.
    return provideOkHttpClient(loggingInterceptorProvider.get(), sessionProviderProvider.get(), requestInterceptorProvider.get());
  }

  // Argument order must match the constructor's. The three providers have distinct types, so a
  // swap fails to compile.
  public static CommonModule_ProvideOkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<SessionProvider> sessionProviderProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new CommonModule_ProvideOkHttpClientFactory(loggingInterceptorProvider, sessionProviderProvider, requestInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor, SessionProvider sessionProvider, RequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideOkHttpClient(loggingInterceptor, sessionProvider, requestInterceptor));
  }
}
