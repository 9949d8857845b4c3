/*
 * Creates a TrafficRepository around a TracksClient. get() asks the stored provider for a client
 * and passes it to newInstance, which calls the constructor, and create() wraps a given provider
 * in a new factory object on every call.
 */
package com.brivevia.uav.feature.airspace.traffic;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrafficRepository_Factory implements Factory<TrafficRepository> {
  private final Provider<TracksClient> clientProvider;

  private TrafficRepository_Factory(Provider<TracksClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TrafficRepository get() {
    return newInstance(clientProvider.get());
  }

  public static TrafficRepository_Factory create(Provider<TracksClient> clientProvider) {
    return new TrafficRepository_Factory(clientProvider);
  }

  public static TrafficRepository newInstance(TracksClient client) {
    return new TrafficRepository(client);
  }
}
