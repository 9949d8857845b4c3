/*
 * Fills a StreamingActivity's streamingController, usbCaptureDeviceMonitor, prefs and logger
 * fields. create captures one provider per dependency, and injectMembers resolves each provider
 * once per call and assigns the value through a matching static setter. Every dependency here is
 * stored as a resolved object, not as a provider.
 */
package com.brivevia.uav.feature.streaming;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StreamingActivity_MembersInjector implements MembersInjector<StreamingActivity> {
  private final Provider<StreamingController> streamingControllerProvider;

  private final Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<Logger> loggerProvider;

  private StreamingActivity_MembersInjector(
      Provider<StreamingController> streamingControllerProvider,
      Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider,
      Provider<Prefs> prefsProvider, Provider<Logger> loggerProvider) {
    this.streamingControllerProvider = streamingControllerProvider;
    this.usbCaptureDeviceMonitorProvider = usbCaptureDeviceMonitorProvider;
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(StreamingActivity instance) {
    // Resolution runs in this order; if a provider throws, the fields before it have already been
    // written and the ones after it stay unset.
    injectStreamingController(instance, streamingControllerProvider.get());
    injectUsbCaptureDeviceMonitor(instance, usbCaptureDeviceMonitorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<StreamingActivity> create(
      Provider<StreamingController> streamingControllerProvider,
      Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider,
      Provider<Prefs> prefsProvider, Provider<Logger> loggerProvider) {
    return new StreamingActivity_MembersInjector(streamingControllerProvider, usbCaptureDeviceMonitorProvider, prefsProvider, loggerProvider);
  }

  /**
   * Each static setter writes its field directly, so the activity's fields must stay visible
   * within this package; the setters also let a caller set one field without going through a
   * provider.
   */
  public static void injectStreamingController(StreamingActivity instance,
      StreamingController streamingController) {
    instance.streamingController = streamingController;
  }

  public static void injectUsbCaptureDeviceMonitor(StreamingActivity instance,
      UsbCaptureDeviceMonitor usbCaptureDeviceMonitor) {
    instance.usbCaptureDeviceMonitor = usbCaptureDeviceMonitor;
  }

  public static void injectPrefs(StreamingActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(StreamingActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
