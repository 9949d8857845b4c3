/*
 * Implements Dagger's MembersInjector for FormEditFragment. create wraps two providers, and
 * injectMembers takes a Prefs and a Logger from them and assigns them to the fragment's fields
 * through the static helpers.
 */
package com.brivevia.uav.app.activity.fragment;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormEditFragment_MembersInjector implements MembersInjector<FormEditFragment> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Logger> loggerProvider;

  private FormEditFragment_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(FormEditFragment instance) {
    // Each call asks the providers again, so whether a fragment gets a shared or a fresh instance
    // depends on how each provider is bound.
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<FormEditFragment> create(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    return new FormEditFragment_MembersInjector(prefsProvider, loggerProvider);
  }

  // Writes the field directly, so prefs and logger must not be private in FormEditFragment.
  public static void injectPrefs(FormEditFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLogger(FormEditFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
