/*
 * Creates WebRtcCapabilities with its no-argument constructor, giving a new object on each get.
 * create hands out the single stateless factory kept in InstanceHolder.
 */
package com.brivevia.uav.core.webrtc.capability;

import dagger.internal.Factory;

public final class WebRtcCapabilities_Factory implements Factory<WebRtcCapabilities> {
  @Override
  public WebRtcCapabilities get() {
    return newInstance();
  }

  public static WebRtcCapabilities_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebRtcCapabilities newInstance() {
    return new WebRtcCapabilities();
  }

  private static final class InstanceHolder {
    static final WebRtcCapabilities_Factory INSTANCE = new WebRtcCapabilities_Factory();
  }
}
