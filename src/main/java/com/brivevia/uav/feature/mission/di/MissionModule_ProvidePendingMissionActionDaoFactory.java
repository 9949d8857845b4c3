/*
 * Supplies the PendingMissionActionDao from the same MissionDatabase type that the mission DAO
 * factory uses: get() takes a database from its provider and asks MissionModule.INSTANCE for this
 * DAO, rejecting null. The two DAOs share one database only when the database provider returns the
 * same instance. MissionViewModel_Factory takes this DAO directly, alongside the repository.
 */
package com.brivevia.uav.feature.mission.di;

import com.brivevia.uav.feature.mission.data.MissionDatabase;
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionModule_ProvidePendingMissionActionDaoFactory implements Factory<PendingMissionActionDao> {
  private final Provider<MissionDatabase> dbProvider;

  private MissionModule_ProvidePendingMissionActionDaoFactory(
      Provider<MissionDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PendingMissionActionDao get() {
    return providePendingMissionActionDao(dbProvider.get());
  }

  public static MissionModule_ProvidePendingMissionActionDaoFactory create(
      Provider<MissionDatabase> dbProvider) {
    return new MissionModule_ProvidePendingMissionActionDaoFactory(dbProvider);
  }

  public static PendingMissionActionDao providePendingMissionActionDao(MissionDatabase db) {
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.providePendingMissionActionDao(db));
  }
}
