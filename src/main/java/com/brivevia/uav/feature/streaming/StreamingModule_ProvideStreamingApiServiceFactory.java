/*
 * Supplies a StreamingApiService to Dagger: each get() takes a Retrofit from its provider and
 * passes it to StreamingModule's provideStreamingApiService, then checks the result for null.
 */
package com.brivevia.uav.feature.streaming;

import com.brivevia.uav.feature.streaming.api.StreamingApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class StreamingModule_ProvideStreamingApiServiceFactory implements Factory<StreamingApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private StreamingModule_ProvideStreamingApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamingApiService get() {
    return provideStreamingApiService(retrofitProvider.get());
  }

  public static StreamingModule_ProvideStreamingApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StreamingModule_ProvideStreamingApiServiceFactory(retrofitProvider);
  }

  /**
   * Static entry point that needs no factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null, so a null service never reaches the
   * code that depends on it.
   */
  public static StreamingApiService provideStreamingApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(StreamingModule.INSTANCE.provideStreamingApiService(retrofit));
  }
}
