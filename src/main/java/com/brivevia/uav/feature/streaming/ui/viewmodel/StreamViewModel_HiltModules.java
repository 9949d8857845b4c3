/*
 * Registers StreamViewModel in Hilt's ViewModel map through two Dagger modules that use the same
 * lazily named class key. BindsModule maps that key to the injected StreamViewModel, and KeyModule
 * maps it to the value true.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StreamViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the two nested
   * modules.
   */
  private StreamViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StreamViewModel.class)
    public abstract ViewModel binds(StreamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StreamViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
