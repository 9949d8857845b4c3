/*
 * Builds PlayerViewModel instances for Dagger from three stored providers: a WhepPlayerEngine, a
 * PeerConnectionFactoryProvider and a PlayerSettingsStore. get() asks each provider once and
 * passes the results to newInstance, which calls the constructor with them in that same order.
 */
package com.brivevia.uav.feature.player;

import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider;
import com.brivevia.uav.feature.player.engine.WhepPlayerEngine;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<WhepPlayerEngine> engineProvider;

  private final Provider<PeerConnectionFactoryProvider> factoryProvider;

  private final Provider<PlayerSettingsStore> settingsStoreProvider;

  private PlayerViewModel_Factory(Provider<WhepPlayerEngine> engineProvider,
      Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<PlayerSettingsStore> settingsStoreProvider) {
    this.engineProvider = engineProvider;
    this.factoryProvider = factoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Java evaluates arguments left to right, so the engine is obtained before the factory and the
    // settings store. Each call may receive fresh dependencies unless their providers are scoped.
    return newInstance(engineProvider.get(), factoryProvider.get(), settingsStoreProvider.get());
  }

  public static PlayerViewModel_Factory create(Provider<WhepPlayerEngine> engineProvider,
      Provider<PeerConnectionFactoryProvider> factoryProvider,
      Provider<PlayerSettingsStore> settingsStoreProvider) {
    return new PlayerViewModel_Factory(engineProvider, factoryProvider, settingsStoreProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies and need no providers.
   */
  public static PlayerViewModel newInstance(WhepPlayerEngine engine,
      PeerConnectionFactoryProvider factory, PlayerSettingsStore settingsStore) {
    return new PlayerViewModel(engine, factory, settingsStore);
  }
}
