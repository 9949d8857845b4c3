/*
 * Creates AvailableStreamsViewModel objects for Dagger: create stores a StreamMediaLibraryAPI
 * provider, and each get fetches an API from it and passes it to newInstance, which calls the
 * constructor.
 */
package com.brivevia.uav.app.ui.streams;

import com.brivevia.uav.app.async.StreamMediaLibraryAPI;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AvailableStreamsViewModel_Factory implements Factory<AvailableStreamsViewModel> {
  private final Provider<StreamMediaLibraryAPI> mediaLibraryApiProvider;

  private AvailableStreamsViewModel_Factory(
      Provider<StreamMediaLibraryAPI> mediaLibraryApiProvider) {
    this.mediaLibraryApiProvider = mediaLibraryApiProvider;
  }

  @Override
  public AvailableStreamsViewModel get() {
    // A new view model is built on every call, and the provider is queried each time rather than
    // once when the factory is created.
    return newInstance(mediaLibraryApiProvider.get());
  }

  public static AvailableStreamsViewModel_Factory create(
      Provider<StreamMediaLibraryAPI> mediaLibraryApiProvider) {
    return new AvailableStreamsViewModel_Factory(mediaLibraryApiProvider);
  }

  public static AvailableStreamsViewModel newInstance(StreamMediaLibraryAPI mediaLibraryApi) {
    return new AvailableStreamsViewModel(mediaLibraryApi);
  }
}
