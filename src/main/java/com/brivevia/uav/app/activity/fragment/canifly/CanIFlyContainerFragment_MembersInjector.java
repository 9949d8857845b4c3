/*
 * Dagger MembersInjector that fills the fragment's prefs field from a Provider each time
 * injectMembers is called.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CanIFlyContainerFragment_MembersInjector implements MembersInjector<CanIFlyContainerFragment> {
  private final Provider<Prefs> prefsProvider;

  private CanIFlyContainerFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(CanIFlyContainerFragment instance) {
    // Asks the provider for a value on every call; whether that value is shared depends on how
    // Prefs is bound.
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<CanIFlyContainerFragment> create(Provider<Prefs> prefsProvider) {
    return new CanIFlyContainerFragment_MembersInjector(prefsProvider);
  }

  /**
   * Assigns the field directly, so prefs must stay non-private and in this package.
   */
  public static void injectPrefs(CanIFlyContainerFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
