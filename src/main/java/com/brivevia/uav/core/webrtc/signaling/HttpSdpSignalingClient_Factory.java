/*
 * Builds HttpSdpSignalingClient from an OkHttpClient and a Logger. get pulls both from providers
 * and passes them to the constructor through newInstance. The private constructor leaves create as
 * the entry point for wiring the providers in.
 */
package com.brivevia.uav.core.webrtc.signaling;

import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class HttpSdpSignalingClient_Factory implements Factory<HttpSdpSignalingClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Logger> loggerProvider;

  private HttpSdpSignalingClient_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Logger> loggerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpSdpSignalingClient get() {
    // The OkHttpClient provider is resolved first, then the Logger. Whether several clients share
    // one OkHttpClient depends on how that provider is scoped.
    return newInstance(okHttpClientProvider.get(), loggerProvider.get());
  }

  public static HttpSdpSignalingClient_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Logger> loggerProvider) {
    return new HttpSdpSignalingClient_Factory(okHttpClientProvider, loggerProvider);
  }

  public static HttpSdpSignalingClient newInstance(OkHttpClient okHttpClient, Logger logger) {
    return new HttpSdpSignalingClient(okHttpClient, logger);
  }
}
