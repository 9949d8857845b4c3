/*
 * Registers TrafficViewModel in two Dagger multibinding maps, both keyed lazily by its class.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts the value true under
 * the same key into a map of Boolean.
 */
package com.brivevia.uav.feature.airspace.traffic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrafficViewModel_HiltModules {
  private TrafficViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficViewModel.class)
    public abstract ViewModel binds(TrafficViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
