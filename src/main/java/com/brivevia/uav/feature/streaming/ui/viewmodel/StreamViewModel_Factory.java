/*
 * Builds StreamViewModel instances for Dagger from nine providers: the application, preferences,
 * session, streaming repository, transport resolver, USB capture monitor, UVC preview controller,
 * UVC preview frames and request interceptor. create only stores the providers and resolves none
 * of them. Each get call asks every provider for a value and hands the nine results to
 * newInstance, which calls the StreamViewModel constructor directly. Whatever each provider
 * returns on that call is passed through as is.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel;

import android.app.Application;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.streaming.repository.StreamingRepository;
import com.brivevia.uav.feature.streaming.transport.StreamTransportResolver;
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor;
import com.brivevia.uav.feature.streaming.usb.UvcPreviewController;
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamViewModel_Factory implements Factory<StreamViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is created until get runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<StreamingRepository> streamingRepositoryProvider;

  private final Provider<StreamTransportResolver> streamTransportResolverProvider;

  private final Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider;

  private final Provider<UvcPreviewController> uvcPreviewControllerProvider;

  private final Provider<UvcPreviewFrames> uvcPreviewFramesProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  /**
   * The constructor is private, so instances come only through create, and it only stores
   * references without checking them for null.
   */
  private StreamViewModel_Factory(Provider<Application> appProvider,
      Provider<Prefs> prefsProvider, Provider<SessionProvider> sessionProvider,
      Provider<StreamingRepository> streamingRepositoryProvider,
      Provider<StreamTransportResolver> streamTransportResolverProvider,
      Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider,
      Provider<UvcPreviewController> uvcPreviewControllerProvider,
      Provider<UvcPreviewFrames> uvcPreviewFramesProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.streamingRepositoryProvider = streamingRepositoryProvider;
    this.streamTransportResolverProvider = streamTransportResolverProvider;
    this.usbCaptureDeviceMonitorProvider = usbCaptureDeviceMonitorProvider;
    this.uvcPreviewControllerProvider = uvcPreviewControllerProvider;
    this.uvcPreviewFramesProvider = uvcPreviewFramesProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public StreamViewModel get() {
    // Resolves all nine providers on every call in this fixed order, so each get builds a new
    // StreamViewModel. If a provider throws, construction stops before newInstance runs.
    return newInstance(appProvider.get(), prefsProvider.get(), sessionProvider.get(), streamingRepositoryProvider.get(), streamTransportResolverProvider.get(), usbCaptureDeviceMonitorProvider.get(), uvcPreviewControllerProvider.get(), uvcPreviewFramesProvider.get(), requestInterceptorProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a cached one, because each factory holds its
   * own set of providers.
   */
  public static StreamViewModel_Factory create(Provider<Application> appProvider,
      Provider<Prefs> prefsProvider, Provider<SessionProvider> sessionProvider,
      Provider<StreamingRepository> streamingRepositoryProvider,
      Provider<StreamTransportResolver> streamTransportResolverProvider,
      Provider<UsbCaptureDeviceMonitor> usbCaptureDeviceMonitorProvider,
      Provider<UvcPreviewController> uvcPreviewControllerProvider,
      Provider<UvcPreviewFrames> uvcPreviewFramesProvider,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new StreamViewModel_Factory(appProvider, prefsProvider, sessionProvider, streamingRepositoryProvider, streamTransportResolverProvider, usbCaptureDeviceMonitorProvider, uvcPreviewControllerProvider, uvcPreviewFramesProvider, requestInterceptorProvider);
  }

  /**
   * Lets callers that already hold the nine dependencies build a StreamViewModel without
   * providers. Arguments are passed on positionally, so their order must match the StreamViewModel
   * constructor.
   */
  public static StreamViewModel newInstance(Application app, Prefs prefs,
      SessionProvider sessionProvider, StreamingRepository streamingRepository,
      StreamTransportResolver streamTransportResolver,
      UsbCaptureDeviceMonitor usbCaptureDeviceMonitor, UvcPreviewController uvcPreviewController,
      UvcPreviewFrames uvcPreviewFrames, RequestInterceptor requestInterceptor) {
    return new StreamViewModel(app, prefs, sessionProvider, streamingRepository, streamTransportResolver, usbCaptureDeviceMonitor, uvcPreviewController, uvcPreviewFrames, requestInterceptor);
  }
}
