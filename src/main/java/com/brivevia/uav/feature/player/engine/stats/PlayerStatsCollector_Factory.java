/*
 * Dagger factory that builds a PlayerStatsCollector around a WhepPlayerEngineImpl: create wraps an
 * engine provider, and each get call pulls an engine from it and hands it to newInstance, which
 * calls the constructor.
 */
package com.brivevia.uav.feature.player.engine.stats;

import com.brivevia.uav.feature.player.engine.WhepPlayerEngineImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerStatsCollector_Factory implements Factory<PlayerStatsCollector> {
  private final Provider<WhepPlayerEngineImpl> engineProvider;

  private PlayerStatsCollector_Factory(Provider<WhepPlayerEngineImpl> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public PlayerStatsCollector get() {
    // Builds a new collector on every call; whether the engine itself is shared depends on the
    // provider's binding.
    return newInstance(engineProvider.get());
  }

  public static PlayerStatsCollector_Factory create(Provider<WhepPlayerEngineImpl> engine) {
    return new PlayerStatsCollector_Factory(engine);
  }

  public static PlayerStatsCollector newInstance(WhepPlayerEngineImpl engine) {
    return new PlayerStatsCollector(engine);
  }
}
