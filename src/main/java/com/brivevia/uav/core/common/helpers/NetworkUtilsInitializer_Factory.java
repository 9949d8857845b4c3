/*
 * Dagger factory for NetworkUtilsInitializer. Each get reads a Context from the injected provider
 * and builds a new instance through newInstance, which other callers can also invoke with their
 * own Context.
 */
package com.brivevia.uav.core.common.helpers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkUtilsInitializer_Factory implements Factory<NetworkUtilsInitializer> {
  private final Provider<Context> contextProvider;

  private NetworkUtilsInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtilsInitializer get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkUtilsInitializer_Factory create(Provider<Context> contextProvider) {
    return new NetworkUtilsInitializer_Factory(contextProvider);
  }

  public static NetworkUtilsInitializer newInstance(Context context) {
    return new NetworkUtilsInitializer(context);
  }
}
