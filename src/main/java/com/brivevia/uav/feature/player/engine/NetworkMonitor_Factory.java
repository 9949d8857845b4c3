/*
 * Builds NetworkMonitor instances for Dagger. On each get() it asks a Context provider and a
 * Logger provider for values and passes both to the constructor through newInstance.
 */
package com.brivevia.uav.feature.player.engine;

import android.content.Context;

import com.brivevia.uav.core.logging.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkMonitor_Factory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private NetworkMonitor_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Because Java evaluates arguments left to right, Context is obtained before Logger.
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static NetworkMonitor_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new NetworkMonitor_Factory(contextProvider, loggerProvider);
  }

  /**
   * Lets callers build a monitor directly when both dependencies are already at hand.
   */
  public static NetworkMonitor newInstance(Context context, Logger logger) {
    return new NetworkMonitor(context, logger);
  }
}
