/*
 * Fills a ScanQrActivity's prefs and cameraHelper fields: create captures a provider for each, and
 * injectMembers pulls one value from each and assigns it through the static setters, which write
 * the fields directly.
 */
package com.brivevia.uav.feature.qrcodes.ui;

import com.brivevia.uav.core.common.helpers.CameraHelper;
import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ScanQrActivity_MembersInjector implements MembersInjector<ScanQrActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CameraHelper> cameraHelperProvider;

  private ScanQrActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<CameraHelper> cameraHelperProvider) {
    this.prefsProvider = prefsProvider;
    this.cameraHelperProvider = cameraHelperProvider;
  }

  @Override
  public void injectMembers(ScanQrActivity instance) {
    injectPrefs(instance, prefsProvider.get());
    injectCameraHelper(instance, cameraHelperProvider.get());
  }

  public static MembersInjector<ScanQrActivity> create(Provider<Prefs> prefsProvider,
      Provider<CameraHelper> cameraHelperProvider) {
    return new ScanQrActivity_MembersInjector(prefsProvider, cameraHelperProvider);
  }

  /**
   * Writes the field by plain assignment, so ScanQrActivity.prefs must stay visible to this
   * package; making it private would stop this line compiling.
   */
  public static void injectPrefs(ScanQrActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectCameraHelper(ScanQrActivity instance, CameraHelper cameraHelper) {
    instance.cameraHelper = cameraHelper;
  }
}
