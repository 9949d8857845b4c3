/*
 * Dagger member injector for FormManagerActivity. It holds one provider each for Prefs and Logger,
 * and injectMembers takes a value from each and writes it into the matching activity field. The
 * static injectPrefs and injectLogger methods set one field each, so callers can inject a single
 * dependency on its own.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FormManagerActivity_MembersInjector implements MembersInjector<FormManagerActivity> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Logger> loggerProvider;

  private FormManagerActivity_MembersInjector(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    this.prefsProvider = prefsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(FormManagerActivity instance) {
    // Prefs is injected before Logger; each provider is asked for a value once per injectMembers
    // call.
    injectPrefs(instance, prefsProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static MembersInjector<FormManagerActivity> create(Provider<Prefs> prefsProvider,
      Provider<Logger> loggerProvider) {
    return new FormManagerActivity_MembersInjector(prefsProvider, loggerProvider);
  }

  @InjectedFieldSignature("com.brivevia.uav.app.activity.FormManagerActivity.prefs")
  public static void injectPrefs(FormManagerActivity instance, Prefs prefs) {
    // Direct field writes here and in injectLogger need the prefs and logger fields of
    // FormManagerActivity to stay visible within this package.
    instance.prefs = prefs;
  }

  @InjectedFieldSignature("com.brivevia.uav.app.activity.FormManagerActivity.logger")
  public static void injectLogger(FormManagerActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
