/*
 * Gives out the Moshi instance built by CommonModule, with no inputs, through a single lazily
 * created factory object.
 */
package com.brivevia.uav.core.common.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shared instance from the holder; each get() asks CommonModule anew and throws NullPointerException on
 * null.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  // The instance exists only after the JVM initializes InstanceHolder on the first call.
  public static CommonModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The module's result passes the null check before it is returned.
  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideMoshiFactory INSTANCE = new CommonModule_ProvideMoshiFactory();
  }
}
