/*
 * Creates a Retrofit from the Application, a Moshi and an OkHttpClient. Each is pulled from its
 * provider on get(), passed to CommonModule in that order, and the result is null-checked.
 */
package com.brivevia.uav.core.common.di;

import android.app.Application;

import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideRetrofit with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  // The Application, passed under the name context as the module's first argument.
  private final Provider<Application> contextProvider;

  // Supplies the Moshi handed to the module alongside the client.
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private CommonModule_ProvideRetrofitFactory(Provider<Application> contextProvider,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // If the providers hand out new objects, each Retrofit gets its own Moshi and client. An
    // exception in an earlier provider prevents the later reads.
    return provideRetrofit(contextProvider.get(), moshiProvider.get(), okHttpClientProvider.get());
  }

  public static CommonModule_ProvideRetrofitFactory create(Provider<Application> contextProvider,
      Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new CommonModule_ProvideRetrofitFactory(contextProvider, moshiProvider, okHttpClientProvider);
  }

  // Static route that also applies the NullPointerException check for a null Retrofit.
  public static Retrofit provideRetrofit(Application context, Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideRetrofit(context, moshi, okHttpClient));
  }
}
