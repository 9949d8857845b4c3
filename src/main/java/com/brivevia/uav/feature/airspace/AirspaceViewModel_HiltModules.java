/*
 * Registers AirspaceViewModel in two maps keyed by its class. BindsModule maps the key to the view
 * model instance typed as ViewModel. KeyModule maps the same key to true.
 */
package com.brivevia.uav.feature.airspace;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AirspaceViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, since the class only groups the two modules.
   */
  private AirspaceViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(AirspaceViewModel.class)
    public abstract ViewModel binds(AirspaceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(AirspaceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
