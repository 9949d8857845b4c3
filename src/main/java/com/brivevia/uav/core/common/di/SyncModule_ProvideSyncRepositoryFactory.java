/*
 * Gives the injection graph a SyncRepository: each get() takes a SyncDao and a Moshi from their
 * providers, in that order, and passes them to the static provideSyncRepository, which asks the
 * SyncModule singleton to build the repository.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.data.SyncDao;
import com.brivevia.uav.core.common.data.SyncRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls SyncModule.provideSyncRepository with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncModule_ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  private final Provider<SyncDao> daoProvider;

  private final Provider<Moshi> moshiProvider;

  private SyncModule_ProvideSyncRepositoryFactory(Provider<SyncDao> daoProvider,
      Provider<Moshi> moshiProvider) {
    this.daoProvider = daoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SyncRepository get() {
    return provideSyncRepository(daoProvider.get(), moshiProvider.get());
  }

  // create only stores the two providers; nothing is fetched from them until get() is called.
  public static SyncModule_ProvideSyncRepositoryFactory create(Provider<SyncDao> daoProvider,
      Provider<Moshi> moshiProvider) {
    return new SyncModule_ProvideSyncRepositoryFactory(daoProvider, moshiProvider);
  }

  public static SyncRepository provideSyncRepository(SyncDao dao, Moshi moshi) {
    // checkNotNullFromProvides throws when the module returns null, so a null repository stops
    // injection here rather than surfacing later.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncRepository(dao, moshi));
  }
}
