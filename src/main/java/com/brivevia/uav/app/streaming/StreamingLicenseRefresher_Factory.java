/*
 * Lets Dagger build StreamingLicenseRefresher objects from a StreamingRepository provider and a
 * Prefs provider. create wraps the two providers, and each get() asks both for a value and hands
 * them to newInstance. newInstance calls the constructor directly and also works without
 * providers.
 */
package com.brivevia.uav.app.streaming;

import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.streaming.repository.StreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamingLicenseRefresher_Factory implements Factory<StreamingLicenseRefresher> {
  private final Provider<StreamingRepository> streamingRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  // Private, so instances come only from create.
  private StreamingLicenseRefresher_Factory(
      Provider<StreamingRepository> streamingRepositoryProvider, Provider<Prefs> prefsProvider) {
    this.streamingRepositoryProvider = streamingRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  // Reads both providers on every call, so whether the dependencies are shared depends on the
  // providers passed in.
  @Override
  public StreamingLicenseRefresher get() {
    return newInstance(streamingRepositoryProvider.get(), prefsProvider.get());
  }

  public static StreamingLicenseRefresher_Factory create(
      Provider<StreamingRepository> streamingRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new StreamingLicenseRefresher_Factory(streamingRepositoryProvider, prefsProvider);
  }

  public static StreamingLicenseRefresher newInstance(StreamingRepository streamingRepository,
      Prefs prefs) {
    return new StreamingLicenseRefresher(streamingRepository, prefs);
  }
}
