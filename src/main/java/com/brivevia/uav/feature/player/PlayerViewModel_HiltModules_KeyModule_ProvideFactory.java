package com.brivevia.uav.feature.player;

import dagger.internal.Factory;

public final class PlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so one instance held in a lazily loaded holder class serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
