/*
 * Writes StreamMediaLibrary's streamMediaLibraryAPI field from a provider. create wraps the
 * provider, and each injectMembers call takes one value from it and stores it through the static
 * injectStreamMediaLibraryAPI, which callers can also use with a value they already hold.
 */
package com.brivevia.uav.app.activity;

import com.brivevia.uav.app.async.StreamMediaLibraryAPI;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns streamMediaLibraryAPI, which StreamMediaLibrary's list loads through.
 */
public final class StreamMediaLibrary_MembersInjector implements MembersInjector<StreamMediaLibrary> {
  private final Provider<StreamMediaLibraryAPI> streamMediaLibraryAPIProvider;

  private StreamMediaLibrary_MembersInjector(
      Provider<StreamMediaLibraryAPI> streamMediaLibraryAPIProvider) {
    this.streamMediaLibraryAPIProvider = streamMediaLibraryAPIProvider;
  }

  @Override
  public void injectMembers(StreamMediaLibrary instance) {
    // get runs on every injection, so whether two screens share one API object depends on the
    // provider's scope.
    injectStreamMediaLibraryAPI(instance, streamMediaLibraryAPIProvider.get());
  }

  public static MembersInjector<StreamMediaLibrary> create(
      Provider<StreamMediaLibraryAPI> streamMediaLibraryAPIProvider) {
    return new StreamMediaLibrary_MembersInjector(streamMediaLibraryAPIProvider);
  }

  public static void injectStreamMediaLibraryAPI(StreamMediaLibrary instance,
      StreamMediaLibraryAPI streamMediaLibraryAPI) {
    instance.streamMediaLibraryAPI = streamMediaLibraryAPI;
  }
}
