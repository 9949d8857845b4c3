/*
 * Dagger member injector that fills an AirspaceFragment's prefs field. Instances come only from
 * create, since the constructor is private. Each injectMembers call fetches a Prefs from the
 * provider and passes it to the static injectPrefs, which callers may also use directly.
 */
package com.brivevia.uav.app.activity.fragment;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AirspaceFragment_MembersInjector implements MembersInjector<AirspaceFragment> {
  private final Provider<Prefs> prefsProvider;

  private AirspaceFragment_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(AirspaceFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<AirspaceFragment> create(Provider<Prefs> prefsProvider) {
    return new AirspaceFragment_MembersInjector(prefsProvider);
  }

  public static void injectPrefs(AirspaceFragment instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
