/*
 * Two Dagger modules that register NetworkStateViewModel in maps keyed by its class. BindsModule
 * puts the view model into a ViewModel map, and KeyModule puts true into a Boolean map under the
 * same key.
 */
package com.brivevia.uav.core.common.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateViewModel_HiltModules {
  // Private constructor; the class only groups the two modules.
  private NetworkStateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NetworkStateViewModel.class)
    public abstract ViewModel binds(NetworkStateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NetworkStateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
