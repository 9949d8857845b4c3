/*
 * Provides the Boolean that KeyModule.provide contributes. The factory holds no state, so create()
 * returns one shared instance, and get() boxes the primitive result.
 */
package com.brivevia.uav.feature.airspace.traffic;

import dagger.internal.Factory;

public final class TrafficViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TrafficViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrafficViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first touches it, and JVM
   * class initialization runs that construction once.
   */
  private static final class InstanceHolder {
    static final TrafficViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrafficViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
