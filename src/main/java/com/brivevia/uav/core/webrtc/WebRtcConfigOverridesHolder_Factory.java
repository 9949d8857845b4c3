/*
 * Supplies WebRtcConfigOverridesHolder through its no-argument constructor. create always returns
 * one shared factory, while get and newInstance build a new holder on every call.
 */
package com.brivevia.uav.core.webrtc;

import dagger.internal.Factory;

public final class WebRtcConfigOverridesHolder_Factory implements Factory<WebRtcConfigOverridesHolder> {
  @Override
  public WebRtcConfigOverridesHolder get() {
    return newInstance();
  }

  public static WebRtcConfigOverridesHolder_Factory create() {
    // The shared INSTANCE is built when InstanceHolder is first touched, and JVM class
    // initialization makes that happen once.
    return InstanceHolder.INSTANCE;
  }

  public static WebRtcConfigOverridesHolder newInstance() {
    return new WebRtcConfigOverridesHolder();
  }

  private static final class InstanceHolder {
    static final WebRtcConfigOverridesHolder_Factory INSTANCE = new WebRtcConfigOverridesHolder_Factory();
  }
}
