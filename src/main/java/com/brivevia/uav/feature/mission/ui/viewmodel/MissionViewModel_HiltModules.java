/*
 * Contributes two map entries under the MissionViewModel class key: BindsModule binds the view
 * model into a ViewModel map, and KeyModule adds true to a boolean map under the same key. The
 * private constructors prevent instantiation.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MissionViewModel_HiltModules {
  private MissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MissionViewModel.class)
    public abstract ViewModel binds(MissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MissionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
