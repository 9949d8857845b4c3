/*
 * Builds WhepPlayerEngineImpl instances for Dagger from six stored providers:
 * PeerConnectionFactoryProvider, WhepSignalingClient, CodecPreferences, NetworkMonitor, Logger and
 * WebRtcConfigOverridesHolder. get() asks each provider once per call and forwards the six values
 * to newInstance, which passes them to the constructor in the same order. The constructor is
 * private, so create() is the only way to obtain a factory.
 */
package com.brivevia.uav.feature.player.engine;

import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider;
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder;
import com.brivevia.uav.core.webrtc.codec.CodecPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhepPlayerEngineImpl_Factory implements Factory<WhepPlayerEngineImpl> {
  private final Provider<PeerConnectionFactoryProvider> factoryProvider;

  private final Provider<WhepSignalingClient> signalingClientProvider;

  private final Provider<CodecPreferences> codecPreferencesProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<WebRtcConfigOverridesHolder> overridesHolderProvider;

  private WhepPlayerEngineImpl_Factory(Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<WhepSignalingClient> signalingClientProvider,
      Provider<CodecPreferences> codecPreferencesProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Logger> loggerProvider,
      Provider<WebRtcConfigOverridesHolder> overridesHolderProvider) {
    this.factoryProvider = factoryProvider;
    this.signalingClientProvider = signalingClientProvider;
    this.codecPreferencesProvider = codecPreferencesProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.loggerProvider = loggerProvider;
    this.overridesHolderProvider = overridesHolderProvider;
  }

  @Override
  public WhepPlayerEngineImpl get() {
    // Each get() builds a new engine and asks all six providers again, so an engine shares its
    // NetworkMonitor or WhepSignalingClient with another engine only if that dependency's own
    // provider is scoped.
    return newInstance(factoryProvider.get(), signalingClientProvider.get(), codecPreferencesProvider.get(), networkMonitorProvider.get(), loggerProvider.get(), overridesHolderProvider.get());
  }

  public static WhepPlayerEngineImpl_Factory create(
      Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<WhepSignalingClient> signalingClientProvider,
      Provider<CodecPreferences> codecPreferencesProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Logger> loggerProvider,
      Provider<WebRtcConfigOverridesHolder> overridesHolderProvider) {
    return new WhepPlayerEngineImpl_Factory(factoryProvider, signalingClientProvider, codecPreferencesProvider, networkMonitorProvider, loggerProvider, overridesHolderProvider);
  }

  /**
   * Direct construction path for callers that already have all six dependencies. Its parameter
   * order matches the provider order taken by create().
   */
  public static WhepPlayerEngineImpl newInstance(PeerConnectionFactoryProvider factoryProvider,
      WhepSignalingClient signalingClient, CodecPreferences codecPreferences,
      NetworkMonitor networkMonitor, Logger logger, WebRtcConfigOverridesHolder overridesHolder) {
    return new WhepPlayerEngineImpl(factoryProvider, signalingClient, codecPreferences, networkMonitor, logger, overridesHolder);
  }
}
