/*
 * Builds WhepSignalingClient instances for Dagger. On each get() it takes an
 * HttpSdpSignalingClient from a stored provider and wraps it through newInstance.
 */
package com.brivevia.uav.feature.player.engine;

import com.brivevia.uav.core.webrtc.signaling.HttpSdpSignalingClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhepSignalingClient_Factory implements Factory<WhepSignalingClient> {
  private final Provider<HttpSdpSignalingClient> httpSdpClientProvider;

  private WhepSignalingClient_Factory(Provider<HttpSdpSignalingClient> httpSdpClientProvider) {
    this.httpSdpClientProvider = httpSdpClientProvider;
  }

  @Override
  public WhepSignalingClient get() {
    // A new WhepSignalingClient is made on every call; the inner HTTP client is shared only if its
    // provider is scoped.
    return newInstance(httpSdpClientProvider.get());
  }

  public static WhepSignalingClient_Factory create(
      Provider<HttpSdpSignalingClient> httpSdpClientProvider) {
    return new WhepSignalingClient_Factory(httpSdpClientProvider);
  }

  public static WhepSignalingClient newInstance(HttpSdpSignalingClient httpSdpClient) {
    return new WhepSignalingClient(httpSdpClient);
  }
}
