/*
 * Supplies MissionPlanDatabase to Dagger by handing a Context from its provider to
 * MissionPlanningModule.INSTANCE.provideMissionPlanDatabase. This factory holds no database
 * itself, so every get runs the module method again.
 */
package com.brivevia.uav.feature.mission_planning.di;

import android.content.Context;

import com.brivevia.uav.feature.mission_planning.data.MissionPlanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionPlanningModule_ProvideMissionPlanDatabaseFactory implements Factory<MissionPlanDatabase> {
  private final Provider<Context> ctxProvider;

  private MissionPlanningModule_ProvideMissionPlanDatabaseFactory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public MissionPlanDatabase get() {
    return provideMissionPlanDatabase(ctxProvider.get());
  }

  public static MissionPlanningModule_ProvideMissionPlanDatabaseFactory create(
      Provider<Context> ctxProvider) {
    return new MissionPlanningModule_ProvideMissionPlanDatabaseFactory(ctxProvider);
  }

  public static MissionPlanDatabase provideMissionPlanDatabase(Context ctx) {
    // Throws a NullPointerException if the module returns null, rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(MissionPlanningModule.INSTANCE.provideMissionPlanDatabase(ctx));
  }
}
