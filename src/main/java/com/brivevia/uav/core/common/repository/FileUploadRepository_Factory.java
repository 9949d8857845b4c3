/*
 * Dagger factory for FileUploadRepository that keeps providers for an Application, a
 * FileUploadApiService and a Moshi. Each get call asks all three providers for a value and hands
 * them, in the constructor's order, to newInstance. The factory caches nothing itself, so whether
 * repositories are shared depends only on what the providers return.
 */
package com.brivevia.uav.core.common.repository;

import android.app.Application;

import com.brivevia.uav.core.common.api.FileUploadApiService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileUploadRepository_Factory implements Factory<FileUploadRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileUploadApiService> apiServiceProvider;

  private final Provider<Moshi> moshiProvider;

  // Private, so instances come only from create.
  private FileUploadRepository_Factory(Provider<Application> applicationProvider,
      Provider<FileUploadApiService> apiServiceProvider, Provider<Moshi> moshiProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FileUploadRepository get() {
    return newInstance(applicationProvider.get(), apiServiceProvider.get(), moshiProvider.get());
  }

  public static FileUploadRepository_Factory create(Provider<Application> applicationProvider,
      Provider<FileUploadApiService> apiServiceProvider, Provider<Moshi> moshiProvider) {
    return new FileUploadRepository_Factory(applicationProvider, apiServiceProvider, moshiProvider);
  }

  // Calls the constructor directly, for callers that already hold the three dependencies and need
  // no providers.
  public static FileUploadRepository newInstance(Application application,
      FileUploadApiService apiService, Moshi moshi) {
    return new FileUploadRepository(application, apiService, moshi);
  }
}
