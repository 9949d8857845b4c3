/*
 * Serves EquipmentViewModel's key marker as a Factory<Boolean>. create() always hands back one
 * shared instance.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import dagger.internal.Factory;

public final class EquipmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide().
    return provide();
  }

  public static EquipmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EquipmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays construction until first use and relies on class initialization for
   * thread safety.
   */
  private static final class InstanceHolder {
    static final EquipmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EquipmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
