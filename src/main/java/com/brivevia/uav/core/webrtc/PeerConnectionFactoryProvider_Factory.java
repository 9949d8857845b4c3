/*
 * Builds PeerConnectionFactoryProvider objects for the dependency graph. get pulls a Context and a
 * Logger from the two stored providers and passes them to newInstance, which calls the
 * constructor. The constructor is private, so create is how callers wire the providers in. Each
 * get resolves both providers again and returns a new PeerConnectionFactoryProvider.
 */
package com.brivevia.uav.core.webrtc;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PeerConnectionFactoryProvider_Factory implements Factory<PeerConnectionFactoryProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private PeerConnectionFactoryProvider_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PeerConnectionFactoryProvider get() {
    // Context is resolved before Logger, matching the constructor's argument order.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static PeerConnectionFactoryProvider_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new PeerConnectionFactoryProvider_Factory(contextProvider, loggerProvider);
  }

  public static PeerConnectionFactoryProvider newInstance(Context context, Logger logger) {
    return new PeerConnectionFactoryProvider(context, logger);
  }
}
