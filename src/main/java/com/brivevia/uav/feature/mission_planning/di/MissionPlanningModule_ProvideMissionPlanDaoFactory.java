/*
 * Supplies MissionPlanDao to Dagger by resolving the database from its provider and asking
 * MissionPlanningModule.INSTANCE for the DAO. Because the database is resolved first, any failure
 * in the database provider surfaces before the module method runs.
 */
package com.brivevia.uav.feature.mission_planning.di;

import com.brivevia.uav.feature.mission_planning.data.MissionPlanDao;
import com.brivevia.uav.feature.mission_planning.data.MissionPlanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionPlanningModule_ProvideMissionPlanDaoFactory implements Factory<MissionPlanDao> {
  private final Provider<MissionPlanDatabase> dbProvider;

  private MissionPlanningModule_ProvideMissionPlanDaoFactory(
      Provider<MissionPlanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MissionPlanDao get() {
    return provideMissionPlanDao(dbProvider.get());
  }

  public static MissionPlanningModule_ProvideMissionPlanDaoFactory create(
      Provider<MissionPlanDatabase> dbProvider) {
    return new MissionPlanningModule_ProvideMissionPlanDaoFactory(dbProvider);
  }

  public static MissionPlanDao provideMissionPlanDao(MissionPlanDatabase db) {
    // A null DAO from the module causes checkNotNullFromProvides to throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MissionPlanningModule.INSTANCE.provideMissionPlanDao(db));
  }
}
