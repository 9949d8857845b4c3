/*
 * Gets the SyncDao from SyncModule, given the SyncDatabase read from its provider. get() does this
 * on every call, so the database is requested each time a DAO is needed.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.data.SyncDao;
import com.brivevia.uav.core.common.data.SyncDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls SyncModule.provideSyncDao with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncModule_ProvideSyncDaoFactory implements Factory<SyncDao> {
  // Database source. The factory never holds a database itself.
  private final Provider<SyncDatabase> databaseProvider;

  private SyncModule_ProvideSyncDaoFactory(Provider<SyncDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncDao get() {
    return provideSyncDao(databaseProvider.get());
  }

  public static SyncModule_ProvideSyncDaoFactory create(Provider<SyncDatabase> databaseProvider) {
    return new SyncModule_ProvideSyncDaoFactory(databaseProvider);
  }

  // Direct route for callers that already hold a database. A null from the module becomes
  // NullPointerException.
  public static SyncDao provideSyncDao(SyncDatabase database) {
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncDao(database));
  }
}
