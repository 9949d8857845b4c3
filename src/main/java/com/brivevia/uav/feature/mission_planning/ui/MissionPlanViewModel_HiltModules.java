/*
 * Groups two Dagger modules that register MissionPlanViewModel in maps keyed lazily by its class.
 */
package com.brivevia.uav.feature.mission_planning.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MissionPlanViewModel_HiltModules {
  private MissionPlanViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the value true under the MissionPlanViewModel key, which marks the class as
     * present in the key map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MissionPlanViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected MissionPlanViewModel as a ViewModel in the map, under the same key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MissionPlanViewModel.class)
    public abstract ViewModel binds(MissionPlanViewModel vm);
  }
}
