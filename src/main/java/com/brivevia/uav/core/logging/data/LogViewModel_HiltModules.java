package com.brivevia.uav.core.logging.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds two modules keyed by the same LogViewModel class. The private constructor prevents
 * instantiation.
 */
public final class LogViewModel_HiltModules {
  private LogViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes LogViewModel in the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LogViewModel.class)
    public abstract ViewModel binds(LogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key with true, marking LogViewModel as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
