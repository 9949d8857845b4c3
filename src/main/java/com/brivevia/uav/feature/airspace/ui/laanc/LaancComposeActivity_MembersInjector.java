/*
 * Fills the prefs and sessionProvider fields of a LaancComposeActivity. injectMembers resolves
 * each provider once per call and assigns prefs before sessionProvider. The static inject methods
 * write the fields directly, so those fields must be visible to this package.
 */
package com.brivevia.uav.feature.airspace.ui.laanc;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LaancComposeActivity_MembersInjector implements MembersInjector<LaancComposeActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<SessionProvider> sessionProvider;

  private LaancComposeActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<SessionProvider> sessionProvider) {
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(LaancComposeActivity instance) {
    // Each injectMembers call asks the providers again, so injecting the same activity twice
    // replaces both fields with whatever the providers return at that moment.
    injectPrefs(instance, prefsProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
  }

  public static MembersInjector<LaancComposeActivity> create(Provider<Prefs> prefsProvider,
      Provider<SessionProvider> sessionProvider) {
    return new LaancComposeActivity_MembersInjector(prefsProvider, sessionProvider);
  }

  public static void injectPrefs(LaancComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectSessionProvider(LaancComposeActivity instance,
      SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
