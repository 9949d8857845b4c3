/*
 * Registers LocalizationDemoViewModel in two Dagger map multibindings, both keyed lazily by its
 * class: KeyModule adds a constant true marker for that key, and BindsModule maps the same key to
 * the view model itself as a ViewModel.
 */
package com.brivevia.uav.app.ui.demo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocalizationDemoViewModel_HiltModules {
  private LocalizationDemoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalizationDemoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalizationDemoViewModel.class)
    public abstract ViewModel binds(LocalizationDemoViewModel vm);
  }
}
