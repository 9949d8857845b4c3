/*
 * Exposes KeyModule.provide to Dagger as a stateless Boolean factory; get boxes the true returned
 * by that method.
 */
package com.brivevia.uav.feature.mission_planning.ui;

import dagger.internal.Factory;

public final class MissionPlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MissionPlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MissionPlanViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes InstanceHolder once, on first use, so every create call returns the same
   * factory.
   */
  private static final class InstanceHolder {
    static final MissionPlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MissionPlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
