/*
 * Dagger factory for CameraHelper. create stores a provider of the camera-provider future, and
 * each get pulls a future from that provider and passes it to newInstance, which calls the
 * CameraHelper constructor. Callers outside Dagger can also call newInstance with a future of
 * their own.
 */
package com.brivevia.uav.core.common.helpers;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraHelper_Factory implements Factory<CameraHelper> {
  private final Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider;

  private CameraHelper_Factory(
      Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider) {
    this.processCameraProviderFutureProvider = processCameraProviderFutureProvider;
  }

  @Override
  public CameraHelper get() {
    // Builds a new CameraHelper on every call; whether the future is shared depends only on how
    // its provider is bound.
    return newInstance(processCameraProviderFutureProvider.get());
  }

  public static CameraHelper_Factory create(
      Provider<ListenableFuture<ProcessCameraProvider>> processCameraProviderFutureProvider) {
    return new CameraHelper_Factory(processCameraProviderFutureProvider);
  }

  public static CameraHelper newInstance(
      ListenableFuture<ProcessCameraProvider> processCameraProviderFuture) {
    return new CameraHelper(processCameraProviderFuture);
  }
}
