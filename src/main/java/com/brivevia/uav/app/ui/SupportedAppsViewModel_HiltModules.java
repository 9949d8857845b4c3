/*
 * Registers SupportedAppsViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts true into a map of
 * flags under the same key.
 */
package com.brivevia.uav.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupportedAppsViewModel_HiltModules {
  private SupportedAppsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SupportedAppsViewModel.class)
    public abstract ViewModel binds(SupportedAppsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SupportedAppsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
