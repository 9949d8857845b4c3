/*
 * Builds the mission database on request: get() pulls a Context and a MissionTypeConverters from
 * its two providers and passes them to MissionModule.INSTANCE.provideDatabase, rejecting a null
 * result. Instances come only from create(), and the static provideDatabase lets callers that
 * already hold both values skip the Provider layer.
 */
package com.brivevia.uav.feature.mission.di;

import android.content.Context;

import com.brivevia.uav.feature.mission.data.MissionDatabase;
import com.brivevia.uav.feature.mission.data.MissionTypeConverters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionModule_ProvideDatabaseFactory implements Factory<MissionDatabase> {
  private final Provider<Context> ctxProvider;

  private final Provider<MissionTypeConverters> convertersProvider;

  private MissionModule_ProvideDatabaseFactory(Provider<Context> ctxProvider,
      Provider<MissionTypeConverters> convertersProvider) {
    this.ctxProvider = ctxProvider;
    this.convertersProvider = convertersProvider;
  }

  @Override
  public MissionDatabase get() {
    // Nothing is cached here, so every get() asks both providers again and runs the module method
    // again.
    return provideDatabase(ctxProvider.get(), convertersProvider.get());
  }

  public static MissionModule_ProvideDatabaseFactory create(Provider<Context> ctxProvider,
      Provider<MissionTypeConverters> convertersProvider) {
    return new MissionModule_ProvideDatabaseFactory(ctxProvider, convertersProvider);
  }

  public static MissionDatabase provideDatabase(Context ctx, MissionTypeConverters converters) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null database.
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.provideDatabase(ctx, converters));
  }
}
