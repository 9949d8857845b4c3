/*
 * Produces a future of the CameraX ProcessCameraProvider from the Application read out of its
 * provider on each get(). The future, not the resolved camera provider, is what flows to callers.
 */
package com.brivevia.uav.core.common.di;

import android.app.Application;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideProcessCameraProvider with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideProcessCameraProviderFactory implements Factory<ListenableFuture<ProcessCameraProvider>> {
  // Named as a context but typed Application, so only the application object can be passed here.
  private final Provider<Application> contextProvider;

  private CommonModule_ProvideProcessCameraProviderFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ListenableFuture<ProcessCameraProvider> get() {
    // Returns at once with the future. Callers wait on it or listen to it to get the camera
    // provider.
    return provideProcessCameraProvider(contextProvider.get());
  }

  public static CommonModule_ProvideProcessCameraProviderFactory create(Provider<Application> contextProvider) {
    return new CommonModule_ProvideProcessCameraProviderFactory(contextProvider);
  }

  // A null future from the module is reported as NullPointerException. A failure inside the future
  // is not checked here.
  public static ListenableFuture<ProcessCameraProvider> provideProcessCameraProvider(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideProcessCameraProvider(context));
  }
}
