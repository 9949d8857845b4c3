/*
 * Builds StreamMediaLibraryAPI instances for dependency injection: create wraps a Moshi provider,
 * and each get call pulls a Moshi from it and hands it to the constructor through newInstance.
 */
package com.brivevia.uav.app.async;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamMediaLibraryAPI_Factory implements Factory<StreamMediaLibraryAPI> {
  private final Provider<Moshi> moshiProvider;

  private StreamMediaLibraryAPI_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public StreamMediaLibraryAPI get() {
    return newInstance(moshiProvider.get());
  }

  public static StreamMediaLibraryAPI_Factory create(Provider<Moshi> moshiProvider) {
    return new StreamMediaLibraryAPI_Factory(moshiProvider);
  }

  public static StreamMediaLibraryAPI newInstance(Moshi moshi) {
    return new StreamMediaLibraryAPI(moshi);
  }
}
