/*
 * Supplies MissionTypeConverters built from a Moshi instance: get() fetches Moshi from its
 * provider and passes it to MissionModule.INSTANCE.provideMissionTypeConverters, failing with a
 * NullPointerException if that returns null. The database factory in this package takes a
 * MissionTypeConverters as its second input.
 */
package com.brivevia.uav.feature.mission.di;

import com.brivevia.uav.feature.mission.data.MissionTypeConverters;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionModule_ProvideMissionTypeConvertersFactory implements Factory<MissionTypeConverters> {
  private final Provider<Moshi> moshiProvider;

  private MissionModule_ProvideMissionTypeConvertersFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MissionTypeConverters get() {
    return provideMissionTypeConverters(moshiProvider.get());
  }

  public static MissionModule_ProvideMissionTypeConvertersFactory create(
      Provider<Moshi> moshiProvider) {
    return new MissionModule_ProvideMissionTypeConvertersFactory(moshiProvider);
  }

  public static MissionTypeConverters provideMissionTypeConverters(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.provideMissionTypeConverters(moshi));
  }
}
