/*
 * Builds TrafficViewModel objects from a TrafficLayerController obtained from the stored provider
 * on each get() call. Together with the repository and controller factories it forms the chain
 * from TracksClient to repository to controller to view model.
 */
package com.brivevia.uav.feature.airspace.traffic;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrafficViewModel_Factory implements Factory<TrafficViewModel> {
  private final Provider<TrafficLayerController> layerControllerProvider;

  private TrafficViewModel_Factory(Provider<TrafficLayerController> layerControllerProvider) {
    this.layerControllerProvider = layerControllerProvider;
  }

  @Override
  public TrafficViewModel get() {
    return newInstance(layerControllerProvider.get());
  }

  public static TrafficViewModel_Factory create(
      Provider<TrafficLayerController> layerControllerProvider) {
    return new TrafficViewModel_Factory(layerControllerProvider);
  }

  public static TrafficViewModel newInstance(TrafficLayerController layerController) {
    return new TrafficViewModel(layerController);
  }
}
