/*
 * Dagger members injector that sets a WebViewComposeActivity's prefs field from a Prefs provider
 * whenever injectMembers runs.
 */
package com.brivevia.uav.core.common.ui;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewComposeActivity_MembersInjector implements MembersInjector<WebViewComposeActivity> {
  private final Provider<Prefs> prefsProvider;

  public WebViewComposeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WebViewComposeActivity> create(Provider<Prefs> prefsProvider) {
    return new WebViewComposeActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(WebViewComposeActivity instance) {
    // Calls the provider on each injection, so whether activities share one Prefs depends on how
    // that provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so a given Prefs can be assigned without a provider; this requires prefs to be
   * accessible within this package.
   */
  public static void injectPrefs(WebViewComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
