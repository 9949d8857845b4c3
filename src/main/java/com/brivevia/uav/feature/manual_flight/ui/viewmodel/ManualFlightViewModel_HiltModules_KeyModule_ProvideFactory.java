/*
 * Supplies the Boolean marker by calling KeyModule.provide, which always returns true. The create
 * method hands out one shared instance held in a nested holder class.
 */
package com.brivevia.uav.feature.manual_flight.ui.viewmodel;

import dagger.internal.Factory;

public final class ManualFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManualFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initialises InstanceHolder once, on first use, so every create call returns the same
    // stateless factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManualFlightViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ManualFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualFlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
