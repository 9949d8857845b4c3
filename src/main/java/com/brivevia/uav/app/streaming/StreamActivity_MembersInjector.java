/*
 * Dagger MembersInjector that fills StreamActivity's prefs field. injectMembers takes one Prefs
 * from the provider on each call and passes it to injectPrefs. injectPrefs assigns the field
 * directly, so that field must stay visible to this package.
 */
package com.brivevia.uav.app.streaming;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamActivity_MembersInjector implements MembersInjector<StreamActivity> {
  private final Provider<Prefs> prefsProvider;

  public StreamActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<StreamActivity> create(Provider<Prefs> prefsProvider) {
    return new StreamActivity_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(StreamActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(StreamActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
