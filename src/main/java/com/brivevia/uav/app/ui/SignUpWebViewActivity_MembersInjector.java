/*
 * Sets SignUpWebViewActivity's prefs field. injectMembers pulls a Prefs from the provider supplied
 * to create and passes it to injectPrefs, which assigns it.
 */
package com.brivevia.uav.app.ui;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpWebViewActivity_MembersInjector implements MembersInjector<SignUpWebViewActivity> {
  private final Provider<Prefs> prefsProvider;

  private SignUpWebViewActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(SignUpWebViewActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<SignUpWebViewActivity> create(Provider<Prefs> prefsProvider) {
    return new SignUpWebViewActivity_MembersInjector(prefsProvider);
  }

  // Plain field write, usable without a provider; prefs must be visible from this package.
  public static void injectPrefs(SignUpWebViewActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
