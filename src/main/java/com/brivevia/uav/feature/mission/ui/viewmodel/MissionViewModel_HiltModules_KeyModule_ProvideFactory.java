/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so get() always returns a boxed true. create()
 * returns one shared instance kept in a nested holder class, which is built the first time
 * create() touches it.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel;

import dagger.internal.Factory;

public final class MissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MissionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
