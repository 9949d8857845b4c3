/*
 * Supplies SyncBridge instances for Dagger: get fetches a SyncRepository from its provider on each
 * call and passes it to newInstance, which calls the constructor, while create wraps the provider
 * into a factory.
 */
package com.brivevia.uav.core.common.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncBridge_Factory implements Factory<SyncBridge> {
  private final Provider<SyncRepository> repositoryProvider;

  private SyncBridge_Factory(Provider<SyncRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncBridge get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncBridge_Factory create(Provider<SyncRepository> repositoryProvider) {
    return new SyncBridge_Factory(repositoryProvider);
  }

  public static SyncBridge newInstance(SyncRepository repository) {
    return new SyncBridge(repository);
  }
}
