/*
 * Dagger members injector for CanIFlyFragment: injectMembers takes a Prefs from the provider on
 * each call and assigns it to the fragment's prefs field through the static injectPrefs.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CanIFlyFragment_MembersInjector implements MembersInjector<CanIFlyFragment> {
  private final Provider<Prefs> prefsProvider;

  private CanIFlyFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(CanIFlyFragment instance) {
    // get() runs once per injection, so the provider alone decides whether fragments share one
    // Prefs instance.
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<CanIFlyFragment> create(Provider<Prefs> prefsProvider) {
    return new CanIFlyFragment_MembersInjector(prefsProvider);
  }

  public static void injectPrefs(CanIFlyFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
