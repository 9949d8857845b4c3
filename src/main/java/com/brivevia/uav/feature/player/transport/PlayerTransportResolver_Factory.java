/*
 * Dagger factory for PlayerTransportResolver, which needs a WebRtcConfig and WebRtcCapabilities.
 * create stores one provider for each, and get asks both providers and passes the results to
 * newInstance, which calls the constructor with them in that order.
 */
package com.brivevia.uav.feature.player.transport;

import com.brivevia.uav.core.webrtc.WebRtcConfig;
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerTransportResolver_Factory implements Factory<PlayerTransportResolver> {
  private final Provider<WebRtcConfig> webRtcConfigProvider;

  private final Provider<WebRtcCapabilities> capabilitiesProvider;

  private PlayerTransportResolver_Factory(Provider<WebRtcConfig> webRtcConfigProvider,
      Provider<WebRtcCapabilities> capabilitiesProvider) {
    this.webRtcConfigProvider = webRtcConfigProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override
  public PlayerTransportResolver get() {
    // Config is resolved before capabilities, matching the constructor's parameter order, and each
    // call returns a fresh resolver.
    return newInstance(webRtcConfigProvider.get(), capabilitiesProvider.get());
  }

  public static PlayerTransportResolver_Factory create(
      Provider<WebRtcConfig> webRtcConfigProvider,
      Provider<WebRtcCapabilities> capabilitiesProvider) {
    return new PlayerTransportResolver_Factory(webRtcConfigProvider, capabilitiesProvider);
  }

  /**
   * Takes objects already in hand, so a resolver can be built without any providers.
   */
  public static PlayerTransportResolver newInstance(WebRtcConfig webRtcConfig,
      WebRtcCapabilities capabilities) {
    return new PlayerTransportResolver(webRtcConfig, capabilities);
  }
}
