/*
 * Creates ReleaseChipsetDetector with no arguments, a new one per get.
 * WebRtcModule_ProvideChipsetDetectorFactory takes this concrete type as input when it produces
 * the ChipsetDetector binding.
 */
package com.brivevia.uav.core.webrtc.codec;

import dagger.internal.Factory;

public final class ReleaseChipsetDetector_Factory implements Factory<ReleaseChipsetDetector> {
  @Override
  public ReleaseChipsetDetector get() {
    return newInstance();
  }

  public static ReleaseChipsetDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReleaseChipsetDetector newInstance() {
    return new ReleaseChipsetDetector();
  }

  private static final class InstanceHolder {
    static final ReleaseChipsetDetector_Factory INSTANCE = new ReleaseChipsetDetector_Factory();
  }
}
