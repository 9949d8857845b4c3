/*
 * Makes a SyncBridge by passing a SyncRepository, fetched from its provider on each get(), to
 * SyncModule. The static method is the common path and rejects a null result with
 * NullPointerException.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.data.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls SyncModule.provideSyncBridge with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncModule_ProvideSyncBridgeFactory implements Factory<SyncBridge> {
  // Kept as a provider, so the repository is obtained only when a bridge is requested.
  private final Provider<SyncRepository> repositoryProvider;

  private SyncModule_ProvideSyncBridgeFactory(Provider<SyncRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncBridge get() {
    // Each bridge is built over whatever repository the provider returns at that call.
    return provideSyncBridge(repositoryProvider.get());
  }

  // Returns a new factory on each call, holding only the provider.
  public static SyncModule_ProvideSyncBridgeFactory create(Provider<SyncRepository> repositoryProvider) {
    return new SyncModule_ProvideSyncBridgeFactory(repositoryProvider);
  }

  public static SyncBridge provideSyncBridge(SyncRepository repository) {
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncBridge(repository));
  }
}
