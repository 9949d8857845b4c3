/*
 * Builds a CameraHelper from a future of the camera provider. get() pulls the future from the
 * injected provider and hands it to the static method, which asks CommonModule, so both paths
 * share one null check.
 */
package com.brivevia.uav.core.common.di;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.brivevia.uav.core.common.helpers.CameraHelper;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideCameraHelper with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideCameraHelperFactory implements Factory<CameraHelper> {
  // Source of the camera-provider future, read on each get(). Whether callers share one future
  // depends on how this provider is bound.
  private final Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider;

  private CommonModule_ProvideCameraHelperFactory(Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider) {
    this.processCameraProviderFutureProvider = processCameraProviderFutureProvider;
  }

  @Override
  public CameraHelper get() {
    // The future is passed on as is, without waiting for it to complete.
    return provideCameraHelper(processCameraProviderFutureProvider.get());
  }

  public static CommonModule_ProvideCameraHelperFactory create(Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider) {
    return new CommonModule_ProvideCameraHelperFactory(processCameraProviderFutureProvider);
  }

  // Static entry usable without a factory instance, for callers that already hold the future. A
  // null result from the module raises NullPointerException instead of being returned.
  public static CameraHelper provideCameraHelper(ListenableFuture<ProcessCameraProvider> processCameraProviderFuture) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideCameraHelper(processCameraProviderFuture));
  }
}
