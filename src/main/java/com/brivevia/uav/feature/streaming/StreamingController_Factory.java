/*
 * Dagger factory for StreamingController, which is built from Prefs and an Android Context. get
 * resolves both providers and passes them to newInstance, so every call returns a new controller.
 */
package com.brivevia.uav.feature.streaming;

import android.content.Context;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamingController_Factory implements Factory<StreamingController> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Context> contextProvider;

  private StreamingController_Factory(Provider<Prefs> prefsProvider,
      Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamingController get() {
    // Prefs is resolved before the Context, matching the constructor's parameter order.
    return newInstance(prefsProvider.get(), contextProvider.get());
  }

  public static StreamingController_Factory create(Provider<Prefs> prefsProvider,
      Provider<Context> contextProvider) {
    return new StreamingController_Factory(prefsProvider, contextProvider);
  }

  /**
   * Can be called with objects already in hand, bypassing the providers.
   */
  public static StreamingController newInstance(Prefs prefs, Context context) {
    return new StreamingController(prefs, context);
  }
}
