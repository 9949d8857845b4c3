/*
 * Constructs a StreamingRepository directly through its constructor, with an Application and a
 * StreamingApiService. This differs from the module factory, which reaches the repository through
 * StreamingModule and a null check. Each get() resolves both providers and returns a new
 * repository; this class holds no instance.
 */
package com.brivevia.uav.feature.streaming.repository;

import android.app.Application;

import com.brivevia.uav.feature.streaming.api.StreamingApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamingRepository_Factory implements Factory<StreamingRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<StreamingApiService> apiServiceProvider;

  private StreamingRepository_Factory(Provider<Application> applicationProvider,
      Provider<StreamingApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StreamingRepository get() {
    return newInstance(applicationProvider.get(), apiServiceProvider.get());
  }

  public static StreamingRepository_Factory create(Provider<Application> applicationProvider,
      Provider<StreamingApiService> apiServiceProvider) {
    return new StreamingRepository_Factory(applicationProvider, apiServiceProvider);
  }

  /**
   * Needs no null check, because a constructor call cannot return null.
   */
  public static StreamingRepository newInstance(Application application,
      StreamingApiService apiService) {
    return new StreamingRepository(application, apiService);
  }
}
