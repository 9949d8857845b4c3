/*
 * Fills in a ChecklistFlowActivity's Prefs dependency. A provider is stored when the injector is
 * created. On each injection the injector asks that provider for a Prefs and writes the value
 * straight into the activity's prefs field.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow;

import com.brivevia.uav.core.common.storage.Prefs;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChecklistFlowActivity_MembersInjector implements MembersInjector<ChecklistFlowActivity> {
  private final Provider<Prefs> prefsProvider;

  private ChecklistFlowActivity_MembersInjector(Provider<Prefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ChecklistFlowActivity instance) {
    // get() is called on every injection, so whether activities share one Prefs depends on how the
    // provider is scoped.
    injectPrefs(instance, prefsProvider.get());
  }

  public static MembersInjector<ChecklistFlowActivity> create(Provider<Prefs> prefsProvider) {
    return new ChecklistFlowActivity_MembersInjector(prefsProvider);
  }

  public static void injectPrefs(ChecklistFlowActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }
}
