/*
 * Supplies KeyModule's true flag as a Dagger Factory. Both get() and the static provide() end in
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package com.brivevia.uav.app.ui;

import dagger.internal.Factory;

public final class SupportedAppsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
     return provide();
  }

  public static SupportedAppsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
     return SupportedAppsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built when create first touches this holder.
   */
  private static final class InstanceHolder {
    static final SupportedAppsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupportedAppsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
