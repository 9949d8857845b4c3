/*
 * Builds TrafficLayerController objects. Each get() asks the stored provider for a
 * TrafficRepository and passes it to newInstance, which always constructs a new controller.
 */
package com.brivevia.uav.feature.airspace.traffic;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrafficLayerController_Factory implements Factory<TrafficLayerController> {
  private final Provider<TrafficRepository> repositoryProvider;

  private TrafficLayerController_Factory(Provider<TrafficRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TrafficLayerController get() {
    return newInstance(repositoryProvider.get());
  }

  public static TrafficLayerController_Factory create(
      Provider<TrafficRepository> repositoryProvider) {
    return new TrafficLayerController_Factory(repositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build a controller without going through a
   * provider.
   */
  public static TrafficLayerController newInstance(TrafficRepository repository) {
    return new TrafficLayerController(repository);
  }
}
