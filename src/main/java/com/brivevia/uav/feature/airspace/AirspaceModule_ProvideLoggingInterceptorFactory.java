/*
 * Supplies the HttpLoggingInterceptor binding. get() and the static provideLoggingInterceptor both
 * call AirspaceModule.INSTANCE, and checkNotNullFromProvides throws if the module returns null.
 */
package com.brivevia.uav.feature.airspace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirspaceModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  // The holder class gives one shared factory, built the first time create() runs.
  public static AirspaceModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final AirspaceModule_ProvideLoggingInterceptorFactory INSTANCE = new AirspaceModule_ProvideLoggingInterceptorFactory();
  }
}
