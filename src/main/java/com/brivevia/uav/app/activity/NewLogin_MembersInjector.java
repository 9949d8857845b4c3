/*
 * Sets the one injected field of a NewLogin, its Prefs, by calling the stored provider once per
 * injectMembers call and assigning the result through the static setter.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewLogin_MembersInjector implements MembersInjector<NewLogin> {
  private final Provider<Prefs> prefsProvider;

  private NewLogin_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(NewLogin instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<NewLogin> create(Provider<Prefs> prefsProvider) {
    return new NewLogin_MembersInjector(prefsProvider);
  }

  /**
   * Direct field write, so null is stored unchanged.
   */
  public static void injectPrefs(NewLogin instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
