/*
 * Supplies the HttpLoggingInterceptor that CommonModule returns. It needs no dependencies, so the
 * factory is one shared object rather than a new one per create().
 */
package com.brivevia.uav.core.common.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shared instance from the holder; each get() asks CommonModule anew and throws NullPointerException on
 * null.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  // Always returns the holder's single instance. With no arguments, nothing distinguishes one
  // factory from another.
  public static CommonModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // get() uses this too, so every path applies the same null check.
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideLoggingInterceptorFactory INSTANCE = new CommonModule_ProvideLoggingInterceptorFactory();
  }
}
