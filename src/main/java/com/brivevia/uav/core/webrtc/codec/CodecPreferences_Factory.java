/*
 * Builds CodecPreferences from a ChipsetDetector. The detector is resolved from the stored
 * provider and passed to the constructor through newInstance.
 */
package com.brivevia.uav.core.webrtc.codec;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CodecPreferences_Factory implements Factory<CodecPreferences> {
  private final Provider<ChipsetDetector> chipsetDetectorProvider;

  private CodecPreferences_Factory(Provider<ChipsetDetector> chipsetDetectorProvider) {
    this.chipsetDetectorProvider = chipsetDetectorProvider;
  }

  @Override
  public CodecPreferences get() {
    // The detector is fetched on each get call, not when the factory is built. Whether detectors
    // are shared therefore depends on the provider's own scoping.
    return newInstance(chipsetDetectorProvider.get());
  }

  public static CodecPreferences_Factory create(
      Provider<ChipsetDetector> chipsetDetectorProvider) {
    return new CodecPreferences_Factory(chipsetDetectorProvider);
  }

  public static CodecPreferences newInstance(ChipsetDetector chipsetDetector) {
    return new CodecPreferences(chipsetDetector);
  }
}
