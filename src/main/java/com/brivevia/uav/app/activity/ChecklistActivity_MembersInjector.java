/*
 * Dagger member injector for ChecklistActivity. It keeps a Prefs provider, and injectMembers takes
 * one Prefs from it and writes that value into the activity's prefs field. The static create and
 * injectPrefs methods let callers build the injector or set the field without an instance.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.core.common.storage.Prefs;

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
public final class ChecklistActivity_MembersInjector implements MembersInjector<ChecklistActivity> {
  private final Provider<Prefs> prefsProvider;

  private ChecklistActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ChecklistActivity instance) {
    // The provider's get is called on each injection; whether it returns a shared Prefs depends on
    // its binding.
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<ChecklistActivity> create(Provider<Prefs> prefsProvider) {
    return new ChecklistActivity_MembersInjector(prefsProvider);
  }

  @InjectedFieldSignature("com.brivevia.uav.app.activity.ChecklistActivity.prefs")
  public static void injectPrefs(ChecklistActivity instance, Prefs prefs) {
    // A direct field write, so ChecklistActivity.prefs must stay visible within this package.
    instance.prefs = prefs;
  }
}
