/*
 * Creates UsbCaptureDeviceMonitor objects for Dagger from a Context provider and a Logger
 * provider. create only captures the two providers. Each get resolves both, context first, and
 * passes them to newInstance, which calls the constructor, so every get yields a new monitor.
 */
package com.brivevia.uav.feature.streaming.usb;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsbCaptureDeviceMonitor_Factory implements Factory<UsbCaptureDeviceMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private UsbCaptureDeviceMonitor_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UsbCaptureDeviceMonitor get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static UsbCaptureDeviceMonitor_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new UsbCaptureDeviceMonitor_Factory(contextProvider, loggerProvider);
  }

  /**
   * Lets a caller that already has a Context and a Logger build a monitor without going through
   * providers.
   */
  public static UsbCaptureDeviceMonitor newInstance(Context context, Logger logger) {
    return new UsbCaptureDeviceMonitor(context, logger);
  }
}
