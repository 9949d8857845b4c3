/*
 * Registers ManualFlightViewModel in two class-keyed multibinding maps. BindsModule puts the view
 * model into a map of ViewModel, and KeyModule puts a true marker under the same key. Both use
 * LazyClassKey, so each entry is keyed by the class name string kept in the matching LazyMapKey
 * holder.
 */
package com.brivevia.uav.feature.manual_flight.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManualFlightViewModel_HiltModules {
  private ManualFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: the ViewModel entry is the instance produced by ManualFlightViewModel's
     * own factory, not a new object made here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManualFlightViewModel.class)
    public abstract ViewModel binds(ManualFlightViewModel input);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManualFlightViewModel.class)
    public static boolean provide() {
      // Always true; the entry's presence under this key is what marks the view model, not the
      // value.
      return true;
    }
  }
}
