/*
 * Exposes the ChipsetDetector binding. get takes a ReleaseChipsetDetector from the stored provider
 * and hands it to WebRtcModule.provideChipsetDetector. Consumers asking for the interface
 * therefore receive whatever that module method returns for the release implementation.
 */
package com.brivevia.uav.core.webrtc;

import com.brivevia.uav.core.webrtc.codec.ChipsetDetector;
import com.brivevia.uav.core.webrtc.codec.ReleaseChipsetDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WebRtcModule_ProvideChipsetDetectorFactory implements Factory<ChipsetDetector> {
  private final Provider<ReleaseChipsetDetector> implProvider;

  private WebRtcModule_ProvideChipsetDetectorFactory(
      Provider<ReleaseChipsetDetector> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ChipsetDetector get() {
    return provideChipsetDetector(implProvider.get());
  }

  public static WebRtcModule_ProvideChipsetDetectorFactory create(
      Provider<ReleaseChipsetDetector> implProvider) {
    return new WebRtcModule_ProvideChipsetDetectorFactory(implProvider);
  }

  public static ChipsetDetector provideChipsetDetector(ReleaseChipsetDetector impl) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing detector
    // fails here and not later in code that uses it.
    return Preconditions.checkNotNullFromProvides(WebRtcModule.INSTANCE.provideChipsetDetector(impl));
  }
}
