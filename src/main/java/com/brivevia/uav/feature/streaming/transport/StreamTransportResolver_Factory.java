/*
 * Builds a StreamTransportResolver from a WebRtcConfig and a WebRtcCapabilities. Each is resolved
 * from its provider when get() runs, not when create() stores the provider. Every get() constructs
 * a new resolver, so it sees whatever config and capabilities the providers return at that moment.
 */
package com.brivevia.uav.feature.streaming.transport;

import com.brivevia.uav.core.webrtc.WebRtcConfig;
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamTransportResolver_Factory implements Factory<StreamTransportResolver> {
  private final Provider<WebRtcConfig> webRtcConfigProvider;

  private final Provider<WebRtcCapabilities> capabilitiesProvider;

  private StreamTransportResolver_Factory(Provider<WebRtcConfig> webRtcConfigProvider,
      Provider<WebRtcCapabilities> capabilitiesProvider) {
    this.webRtcConfigProvider = webRtcConfigProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override
  public StreamTransportResolver get() {
    // Config is resolved before capabilities, because Java evaluates call arguments left to right.
    return newInstance(webRtcConfigProvider.get(), capabilitiesProvider.get());
  }

  public static StreamTransportResolver_Factory create(
      Provider<WebRtcConfig> webRtcConfigProvider,
      Provider<WebRtcCapabilities> capabilitiesProvider) {
    return new StreamTransportResolver_Factory(webRtcConfigProvider, capabilitiesProvider);
  }

  public static StreamTransportResolver newInstance(WebRtcConfig webRtcConfig,
      WebRtcCapabilities capabilities) {
    return new StreamTransportResolver(webRtcConfig, capabilities);
  }
}
