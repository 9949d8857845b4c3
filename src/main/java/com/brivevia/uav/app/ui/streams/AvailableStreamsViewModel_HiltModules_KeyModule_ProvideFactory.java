/*
 * Exposes KeyModule's true marker as a Dagger Factory; create returns one shared instance held in
 * a nested holder class, which is built on first access, and get delegates through provide to
 * KeyModule.provide.
 */
package com.brivevia.uav.app.ui.streams;

import dagger.internal.Factory;

public final class AvailableStreamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AvailableStreamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AvailableStreamsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AvailableStreamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvailableStreamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
