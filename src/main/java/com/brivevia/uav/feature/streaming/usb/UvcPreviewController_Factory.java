/*
 * Creates UvcPreviewController objects for Dagger from providers of a Context, a Logger and a
 * UvcPreviewFrames. create only stores the providers. get resolves all three in that order and
 * hands them to newInstance, which calls the constructor, so each get builds a new controller.
 */
package com.brivevia.uav.feature.streaming.usb;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UvcPreviewController_Factory implements Factory<UvcPreviewController> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<UvcPreviewFrames> previewFramesProvider;

  private UvcPreviewController_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<UvcPreviewFrames> previewFramesProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.previewFramesProvider = previewFramesProvider;
  }

  @Override
  public UvcPreviewController get() {
    // StreamViewModel_Factory also requests a UvcPreviewFrames, so the controller and the view
    // model get the same frames object only if the graph supplies a shared one.
    return newInstance(contextProvider.get(), loggerProvider.get(), previewFramesProvider.get());
  }

  public static UvcPreviewController_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<UvcPreviewFrames> previewFramesProvider) {
    return new UvcPreviewController_Factory(contextProvider, loggerProvider, previewFramesProvider);
  }

  public static UvcPreviewController newInstance(Context context, Logger logger,
      UvcPreviewFrames previewFrames) {
    return new UvcPreviewController(context, logger, previewFrames);
  }
}
