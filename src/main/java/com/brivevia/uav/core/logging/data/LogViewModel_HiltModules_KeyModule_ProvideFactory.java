/*
 * A Dagger factory supplies the Boolean that KeyModule.provide registers under LogViewModel's
 * class key. get and the static provide both delegate to that method. create returns one shared
 * instance, held in a nested class that is created on first use.
 */
package com.brivevia.uav.core.logging.data;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class LogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
