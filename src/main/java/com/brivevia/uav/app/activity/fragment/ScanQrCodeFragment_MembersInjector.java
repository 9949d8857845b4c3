/*
 * Dagger member injector that fills a ScanQrCodeFragment's cameraHelper field. Instances come only
 * from create, since the constructor is private. Each injectMembers call fetches a CameraHelper
 * from the provider and passes it to the static injectCameraHelper.
 */
package com.brivevia.uav.app.activity.fragment;

import com.brivevia.uav.core.common.helpers.CameraHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanQrCodeFragment_MembersInjector implements MembersInjector<ScanQrCodeFragment> {
  private final Provider<CameraHelper> cameraHelperProvider;

  private ScanQrCodeFragment_MembersInjector(Provider<CameraHelper> cameraHelperProvider) {
    this.cameraHelperProvider = cameraHelperProvider;
  }

  @Override
  public void injectMembers(ScanQrCodeFragment instance) {
    injectCameraHelper(instance, cameraHelperProvider.get());
  }

  public static MembersInjector<ScanQrCodeFragment> create(
      Provider<CameraHelper> cameraHelperProvider) {
    return new ScanQrCodeFragment_MembersInjector(cameraHelperProvider);
  }

  public static void injectCameraHelper(ScanQrCodeFragment instance, CameraHelper cameraHelper) {
    // This is a direct field write, so cameraHelper must not be private in ScanQrCodeFragment,
    // which sits in this same package.
    instance.cameraHelper = cameraHelper;
  }
}
