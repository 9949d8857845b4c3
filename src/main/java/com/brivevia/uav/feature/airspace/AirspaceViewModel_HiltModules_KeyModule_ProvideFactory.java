/*
 * Wraps KeyModule.provide as a factory, so get always yields true. create returns one shared
 * instance because the factory holds no state.
 */
package com.brivevia.uav.feature.airspace;

import dagger.internal.Factory;

public final class AirspaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static AirspaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirspaceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AirspaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirspaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
