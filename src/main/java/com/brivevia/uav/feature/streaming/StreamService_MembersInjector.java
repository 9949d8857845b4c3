/*
 * Fills a StreamService's four injected fields from the providers captured by create. Prefs and
 * logger are resolved once per injectMembers call and stored as values, while the RTMP and WHIP
 * engine providers are stored as providers, so no engine is built at injection time and the
 * service decides when, and how often, to ask for one. Each static setter writes one field
 * directly.
 */
package com.brivevia.uav.feature.streaming;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.feature.streaming.engine.RtmpStreamEngine;
import com.brivevia.uav.feature.streaming.engine.webrtc.WhipStreamEngine;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StreamService_MembersInjector implements MembersInjector<StreamService> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<RtmpStreamEngine> rtmpEngineProvider;

  private final Provider<WhipStreamEngine> whipEngineProvider;

  private StreamService_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider, Provider<RtmpStreamEngine> rtmpEngineProvider,
      Provider<WhipStreamEngine> whipEngineProvider) {
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
    this.rtmpEngineProvider = rtmpEngineProvider;
    this.whipEngineProvider = whipEngineProvider;
  }

  @Override
  public void injectMembers(StreamService instance) {
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
    // The provider object itself is passed, not the result of its get. dagger.internal.Provider is
    // accepted where javax.inject.Provider is declared, so the service holds it unchanged.
    injectRtmpEngineProvider(instance, rtmpEngineProvider);
    injectWhipEngineProvider(instance, whipEngineProvider);
  }

  public static MembersInjector<StreamService> create(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider, Provider<RtmpStreamEngine> rtmpEngineProvider,
      Provider<WhipStreamEngine> whipEngineProvider) {
    return new StreamService_MembersInjector(prefsProvider, loggerProvider, rtmpEngineProvider, whipEngineProvider);
  }

  public static void injectPrefs(StreamService instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(StreamService instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * The parameter type is javax.inject.Provider, matching the field, so a caller outside Dagger
   * can pass any provider here.
   */
  public static void injectRtmpEngineProvider(StreamService instance,
      javax.inject.Provider<RtmpStreamEngine> rtmpEngineProvider) {
    instance.rtmpEngineProvider = rtmpEngineProvider;
  }

  public static void injectWhipEngineProvider(StreamService instance,
      javax.inject.Provider<WhipStreamEngine> whipEngineProvider) {
    instance.whipEngineProvider = whipEngineProvider;
  }
}
