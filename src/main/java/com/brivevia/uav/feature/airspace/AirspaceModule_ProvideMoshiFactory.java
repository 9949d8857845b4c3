/*
 * Supplies the Moshi binding by asking AirspaceModule.INSTANCE on each get(), and fails if the
 * module returns null.
 */
package com.brivevia.uav.feature.airspace;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirspaceModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  // Returns one shared factory, created lazily through InstanceHolder.
  public static AirspaceModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideMoshi());
  }

  private static final class InstanceHolder {
    private static final AirspaceModule_ProvideMoshiFactory INSTANCE = new AirspaceModule_ProvideMoshiFactory();
  }
}
