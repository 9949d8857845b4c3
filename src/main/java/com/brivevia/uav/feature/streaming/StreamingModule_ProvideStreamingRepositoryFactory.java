/*
 * Supplies a StreamingRepository through StreamingModule's provideStreamingRepository, using an
 * Application and a StreamingApiService from their providers and rejecting a null result. create()
 * only stores the two providers. Both are resolved on every get(), so this class returns whatever
 * those providers yield at call time and caches nothing.
 */
package com.brivevia.uav.feature.streaming;

import android.app.Application;

import com.brivevia.uav.feature.streaming.api.StreamingApiService;
import com.brivevia.uav.feature.streaming.repository.StreamingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StreamingModule_ProvideStreamingRepositoryFactory implements Factory<StreamingRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<StreamingApiService> apiServiceProvider;

  private StreamingModule_ProvideStreamingRepositoryFactory(Provider<Application> applicationProvider,
      Provider<StreamingApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StreamingRepository get() {
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // API service provider.
    return provideStreamingRepository(applicationProvider.get(), apiServiceProvider.get());
  }

  public static StreamingModule_ProvideStreamingRepositoryFactory create(
      Provider<Application> applicationProvider, Provider<StreamingApiService> apiServiceProvider) {
    return new StreamingModule_ProvideStreamingRepositoryFactory(applicationProvider, apiServiceProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, rather than handing null to
   * dependents.
   */
  public static StreamingRepository provideStreamingRepository(Application application,
      StreamingApiService apiService) {
    return Preconditions.checkNotNullFromProvides(StreamingModule.INSTANCE.provideStreamingRepository(application, apiService));
  }
}
