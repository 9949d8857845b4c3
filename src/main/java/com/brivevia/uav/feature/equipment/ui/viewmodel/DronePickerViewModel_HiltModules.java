/*
 * Enters DronePickerViewModel into two maps keyed by its class. KeyModule contributes a boolean
 * marker, and BindsModule contributes the view model as a ViewModel.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DronePickerViewModel_HiltModules {
  private DronePickerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DronePickerViewModel.class)
    public static boolean provide() {
      // Only the presence of the class key matters; the true value carries no further meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds casts the injected view model to ViewModel for the map entry, with LazyClassKey
     * storing the class as a name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DronePickerViewModel.class)
    public abstract ViewModel binds(DronePickerViewModel vm);
  }
}
