/*
 * Wraps DronePickerViewModel's key marker in a Factory<Boolean>. A single instance is shared
 * through create().
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import dagger.internal.Factory;

public final class DronePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns the boxed form of the primitive from provide().
    return provide();
  }

  public static DronePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DronePickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization happens when the holder class is first touched, which gives lazy, thread-safe
   * creation through class loading.
   */
  private static final class InstanceHolder {
    static final DronePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DronePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
