/*
 * Turns a Retrofit into a FileUploadApiService by asking CommonModule for it. The Retrofit comes
 * from the injected provider at each get(), so each service is tied to whatever Retrofit that
 * provider returns at that moment.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.api.FileUploadApiService;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideFileUploadApiService with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideFileUploadApiServiceFactory implements Factory<FileUploadApiService> {
  // Read once per get(). Holding the provider rather than a Retrofit means no Retrofit is obtained
  // until a service is requested.
  private final Provider<Retrofit> retrofitProvider;

  private CommonModule_ProvideFileUploadApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileUploadApiService get() {
    return provideFileUploadApiService(retrofitProvider.get());
  }

  public static CommonModule_ProvideFileUploadApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CommonModule_ProvideFileUploadApiServiceFactory(retrofitProvider);
  }

  // Can be called with a Retrofit already in hand, skipping the provider. A null from the module
  // throws NullPointerException.
  public static FileUploadApiService provideFileUploadApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideFileUploadApiService(retrofit));
  }
}
