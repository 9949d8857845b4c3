/*
 * Supplies the MissionDao: each get() pulls a MissionDatabase from its provider and asks
 * MissionModule.INSTANCE for the DAO, with a null check on the result. A database is obtained on
 * every DAO request, so whether it is rebuilt each time depends entirely on how the database
 * provider is scoped.
 */
package com.brivevia.uav.feature.mission.di;

import com.brivevia.uav.feature.mission.data.MissionDao;
import com.brivevia.uav.feature.mission.data.MissionDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionModule_ProvideMissionDaoFactory implements Factory<MissionDao> {
  private final Provider<MissionDatabase> dbProvider;

  private MissionModule_ProvideMissionDaoFactory(Provider<MissionDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MissionDao get() {
    return provideMissionDao(dbProvider.get());
  }

  public static MissionModule_ProvideMissionDaoFactory create(
      Provider<MissionDatabase> dbProvider) {
    return new MissionModule_ProvideMissionDaoFactory(dbProvider);
  }

  public static MissionDao provideMissionDao(MissionDatabase db) {
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.provideMissionDao(db));
  }
}
