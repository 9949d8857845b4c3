/*
 * Fills a LegacyStreamActivity's streamingController and prefs fields from two providers.
 * injectMembers takes one value from each provider on every call and writes it through the static
 * inject helpers, which callers can also use on their own. The constructor is private, so
 * instances come only from create.
 */
package com.brivevia.uav.app.streaming;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.streaming.StreamingController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LegacyStreamActivity_MembersInjector implements MembersInjector<LegacyStreamActivity> {
  private final Provider<StreamingController> streamingControllerProvider;

  private final Provider<Prefs> prefsProvider;

  private LegacyStreamActivity_MembersInjector(Provider<StreamingController> streamingControllerProvider,
      Provider<Prefs> prefsProvider) {
    this.streamingControllerProvider = streamingControllerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(LegacyStreamActivity instance) {
    // The controller is assigned before prefs, and each is obtained from its provider at injection
    // time, not when this injector is created.
    injectStreamingController(instance, streamingControllerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<LegacyStreamActivity> create(
      Provider<StreamingController> streamingControllerProvider,
      Provider<Prefs> prefsProvider) {
    return new LegacyStreamActivity_MembersInjector(streamingControllerProvider, prefsProvider);
  }

  public static void injectStreamingController(LegacyStreamActivity instance,
      StreamingController streamingController) {
    // This writes the activity's field directly, so that field must be visible from this package.
    instance.streamingController = streamingController;
  }

  public static void injectPrefs(LegacyStreamActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
