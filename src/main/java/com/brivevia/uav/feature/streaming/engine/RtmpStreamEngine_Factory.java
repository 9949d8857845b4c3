/*
 * Builds an RtmpStreamEngine by calling its constructor with a Context, a StreamingApiService and
 * a Logger taken from three providers. This factory keeps no instance: every get() resolves all
 * three providers again and calls the constructor, so each call returns a new engine.
 */
package com.brivevia.uav.feature.streaming.engine;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.feature.streaming.api.StreamingApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RtmpStreamEngine_Factory implements Factory<RtmpStreamEngine> {
  private final Provider<Context> contextProvider;

  private final Provider<StreamingApiService> streamingApiProvider;

  private final Provider<Logger> loggerProvider;

  private RtmpStreamEngine_Factory(Provider<Context> contextProvider,
      Provider<StreamingApiService> streamingApiProvider, Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.streamingApiProvider = streamingApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RtmpStreamEngine get() {
    return newInstance(contextProvider.get(), streamingApiProvider.get(), loggerProvider.get());
  }

  public static RtmpStreamEngine_Factory create(Provider<Context> contextProvider,
      Provider<StreamingApiService> streamingApiProvider, Provider<Logger> loggerProvider) {
    return new RtmpStreamEngine_Factory(contextProvider, streamingApiProvider, loggerProvider);
  }

  /**
   * Constructs the engine from dependencies that are already resolved. get() delegates here, so
   * both routes build the engine the same way.
   */
  public static RtmpStreamEngine newInstance(Context context, StreamingApiService streamingApi,
      Logger logger) {
    return new RtmpStreamEngine(context, streamingApi, logger);
  }
}
