/*
 * Exposes KeyModule's true marker as a Dagger Factory; create returns one shared instance held in
 * a nested holder class, which is built on first access, and get delegates through provide to
 * KeyModule.provide.
 */
package com.brivevia.uav.app.ui.demo;

import dagger.internal.Factory;

public final class LocalizationDemoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocalizationDemoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalizationDemoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LocalizationDemoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalizationDemoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
