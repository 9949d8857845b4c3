/*
 * Creates WhipSignalingClient instances by wrapping an HttpSdpSignalingClient from its provider.
 * Each get() fetches that client and constructs a new WhipSignalingClient around it.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc;

import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhipSignalingClient_Factory implements Factory<WhipSignalingClient> {
  private final Provider<HttpSdpSignalingClient> httpSdpClientProvider;

  private WhipSignalingClient_Factory(Provider<HttpSdpSignalingClient> httpSdpClientProvider) {
    this.httpSdpClientProvider = httpSdpClientProvider;
  }

  @Override
  public WhipSignalingClient get() {
    return newInstance(httpSdpClientProvider.get());
  }

  public static WhipSignalingClient_Factory create(
      Provider<HttpSdpSignalingClient> httpSdpClientProvider) {
    return new WhipSignalingClient_Factory(httpSdpClientProvider);
  }

  /**
   * Used by get() and by any caller that already holds an HttpSdpSignalingClient, so construction
   * goes through this one constructor call.
   */
  public static WhipSignalingClient newInstance(HttpSdpSignalingClient httpSdpClient) {
    return new WhipSignalingClient(httpSdpClient);
  }
}
