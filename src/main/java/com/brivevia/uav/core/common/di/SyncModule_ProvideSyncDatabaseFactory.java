/*
 * Gives the injection graph a SyncDatabase: get() takes a Context from contextProvider and passes
 * it to the static provideSyncDatabase, which asks the SyncModule singleton for the database.
 */
package com.brivevia.uav.core.common.di;

import android.content.Context;

import com.brivevia.uav.core.common.data.SyncDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls SyncModule.provideSyncDatabase with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncModule_ProvideSyncDatabaseFactory implements Factory<SyncDatabase> {
  private final Provider<Context> contextProvider;

  private SyncModule_ProvideSyncDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncDatabase get() {
    return provideSyncDatabase(contextProvider.get());
  }

  // The constructor is private, so create is the only way to obtain a factory.
  public static SyncModule_ProvideSyncDatabaseFactory create(Provider<Context> contextProvider) {
    return new SyncModule_ProvideSyncDatabaseFactory(contextProvider);
  }

  public static SyncDatabase provideSyncDatabase(Context context) {
    // checkNotNullFromProvides throws when the module returns null, so a missing database fails at
    // injection instead of at first use.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncDatabase(context));
  }
}
