/*
 * Registers PlayerStatsOverlayViewModel with Hilt through two Dagger modules, both keyed lazily by
 * the view model's class. BindsModule adds the view model to a map of ViewModel instances.
 * KeyModule adds a true flag under the same class to a map of booleans.
 */
package com.brivevia.uav.feature.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlayerStatsOverlayViewModel_HiltModules {
  private PlayerStatsOverlayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlayerStatsOverlayViewModel.class)
    public abstract ViewModel binds(PlayerStatsOverlayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlayerStatsOverlayViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
