/*
 * Fills the prefs field of a ManualFlightComposeActivity with a Prefs taken from the stored
 * provider. injectMembers resolves the provider on each call and delegates to injectPrefs.
 * injectPrefs can also be called alone with a ready Prefs.
 */
package com.brivevia.uav.feature.manual_flight.ui;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ManualFlightComposeActivity_MembersInjector implements MembersInjector<ManualFlightComposeActivity> {
  private final Provider<Prefs> prefsProvider;

  private ManualFlightComposeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ManualFlightComposeActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<ManualFlightComposeActivity> create(Provider<Prefs> prefsProvider) {
    return new ManualFlightComposeActivity_MembersInjector(prefsProvider);
  }

  public static void injectPrefs(ManualFlightComposeActivity instance, Prefs prefs) {
    // Assigns the field directly, so prefs must stay visible from this package and is unset until
    // injection has run on the activity.
    instance.prefs = prefs;
  }
}
