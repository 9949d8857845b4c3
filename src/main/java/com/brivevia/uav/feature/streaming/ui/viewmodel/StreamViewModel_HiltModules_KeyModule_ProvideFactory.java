/*
 * Supplies KeyModule's Boolean map value to Dagger through a single shared factory, and get boxes
 * the result of KeyModule.provide, which is always true.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel;

import dagger.internal.Factory;

public final class StreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StreamViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create first touches it, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final StreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
