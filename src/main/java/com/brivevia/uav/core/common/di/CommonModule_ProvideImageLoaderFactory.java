/*
 * Produces a Coil ImageLoader from an Android Context and an OkHttpClient. get() fetches both from
 * their providers, and the static method passes them to CommonModule and fails on a null result.
 */
package com.brivevia.uav.core.common.di;

import android.content.Context;

import coil.ImageLoader;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideImageLoader with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private CommonModule_ProvideImageLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // The context is fetched before the client, in argument order. Each provider is asked once per
    // call, so two get() calls can build two loaders over two different clients if the client
    // provider hands out new ones.
    return provideImageLoader(contextProvider.get(), okHttpClientProvider.get());
  }

  public static CommonModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CommonModule_ProvideImageLoaderFactory(contextProvider, okHttpClientProvider);
  }

  // Entry for callers that already hold the context and the client. The module's result is
  // null-checked before it is returned.
  public static ImageLoader provideImageLoader(Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideImageLoader(context, okHttpClient));
  }
}
