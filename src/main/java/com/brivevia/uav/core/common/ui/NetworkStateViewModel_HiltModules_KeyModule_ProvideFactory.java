/*
 * Singleton Dagger factory for the KeyModule Boolean. create returns one shared instance held in a
 * holder class, which is loaded on first use; get boxes the result of KeyModule.provide, which is
 * always true.
 */
package com.brivevia.uav.core.common.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetworkStateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
