/*
 * Sets WebViewComposeActivity's prefs field. injectMembers pulls a Prefs from the provider given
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
public final class WebViewComposeActivity_MembersInjector implements MembersInjector<WebViewComposeActivity> {
  private final Provider<Prefs> prefsProvider;

  private WebViewComposeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(WebViewComposeActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<WebViewComposeActivity> create(Provider<Prefs> prefsProvider) {
    return new WebViewComposeActivity_MembersInjector(prefsProvider);
  }

  // Plain field write, usable without a provider; prefs must be visible from this package.
  public static void injectPrefs(WebViewComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
