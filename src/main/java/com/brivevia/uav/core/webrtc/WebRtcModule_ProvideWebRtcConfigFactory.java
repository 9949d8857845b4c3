/*
 * Supplies WebRtcConfig by calling WebRtcModule.provideWebRtcConfig with no inputs on each get.
 * create returns one shared factory instance.
 */
package com.brivevia.uav.core.webrtc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebRtcModule_ProvideWebRtcConfigFactory implements Factory<WebRtcConfig> {
  @Override
  public WebRtcConfig get() {
    return provideWebRtcConfig();
  }

  public static WebRtcModule_ProvideWebRtcConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebRtcConfig provideWebRtcConfig() {
    // If the module method returns null, checkNotNullFromProvides throws instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideWebRtcConfig());
  }

  private static final class InstanceHolder {
    static final WebRtcModule_ProvideWebRtcConfigFactory INSTANCE = new WebRtcModule_ProvideWebRtcConfigFactory();
  }
}
