/*
 * Injects a Prefs into a QrCodeWebViewComposeActivity. Each injectMembers call resolves the
 * provider and writes the value to the activity's prefs field through injectPrefs.
 */
package com.brivevia.uav.feature.streaming.ui;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class QrCodeWebViewComposeActivity_MembersInjector implements MembersInjector<QrCodeWebViewComposeActivity> {
  private final Provider<Prefs> prefsProvider;

  private QrCodeWebViewComposeActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(QrCodeWebViewComposeActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<QrCodeWebViewComposeActivity> create(
      Provider<Prefs> prefsProvider) {
    return new QrCodeWebViewComposeActivity_MembersInjector(prefsProvider);
  }

  /**
   * Assigns the field directly, so prefs must be visible to this package, and it stays unset until
   * injection runs.
   */
  public static void injectPrefs(QrCodeWebViewComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
