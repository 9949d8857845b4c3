/*
 * Sets the Prefs and Logger fields of a StreamMenuActivity. injectMembers asks each stored
 * provider for a value and assigns prefs first, then logger, through the static setters.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StreamMenuActivity_MembersInjector implements MembersInjector<StreamMenuActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Reached only through create, and stores the providers without resolving them.
   */
  private StreamMenuActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(StreamMenuActivity instance) {
    // If the Prefs provider throws, logger is never assigned.
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<StreamMenuActivity> create(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    return new StreamMenuActivity_MembersInjector(prefsProvider, loggerProvider);
  }

  public static void injectPrefs(StreamMenuActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  /**
   * Writes the field directly, accepting null.
   */
  public static void injectLogger(StreamMenuActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
