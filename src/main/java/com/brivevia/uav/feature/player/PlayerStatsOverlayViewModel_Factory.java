/*
 * Builds PlayerStatsOverlayViewModel instances for Dagger. On every get() it asks a stored
 * provider for a PlayerStatsCollector and passes it to the constructor through newInstance.
 */
package com.brivevia.uav.feature.player;

import com.brivevia.uav.feature.player.engine.stats.PlayerStatsCollector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayerStatsOverlayViewModel_Factory implements Factory<PlayerStatsOverlayViewModel> {
  private final Provider<PlayerStatsCollector> collectorProvider;

  private PlayerStatsOverlayViewModel_Factory(Provider<PlayerStatsCollector> collectorProvider) {
    this.collectorProvider = collectorProvider;
  }

  @Override
  public PlayerStatsOverlayViewModel get() {
    // The collector is requested again for each new view model, so view models share a collector
    // only if its provider is scoped.
    return newInstance(collectorProvider.get());
  }

  public static PlayerStatsOverlayViewModel_Factory create(
      Provider<PlayerStatsCollector> collectorProvider) {
    return new PlayerStatsOverlayViewModel_Factory(collectorProvider);
  }

  public static PlayerStatsOverlayViewModel newInstance(PlayerStatsCollector collector) {
    return new PlayerStatsOverlayViewModel(collector);
  }
}
