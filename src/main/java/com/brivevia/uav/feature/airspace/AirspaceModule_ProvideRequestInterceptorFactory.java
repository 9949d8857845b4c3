/*
 * Supplies the RequestInterceptor binding from AirspaceModule.INSTANCE, and
 * checkNotNullFromProvides rejects a null result.
 */
package com.brivevia.uav.feature.airspace;

import com.brivevia.uav.feature.airspace.api.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirspaceModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  @Override
  public RequestInterceptor get() {
    // Each call asks the module again; this factory keeps no cached instance.
    return provideRequestInterceptor();
  }

  // One shared factory, created the first time InstanceHolder is loaded.
  public static AirspaceModule_ProvideRequestInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequestInterceptor provideRequestInterceptor() {
    return Preconditions.checkNotNullFromProvides(AirspaceModule.INSTANCE.provideRequestInterceptor());
  }

  private static final class InstanceHolder {
    private static final AirspaceModule_ProvideRequestInterceptorFactory INSTANCE = new AirspaceModule_ProvideRequestInterceptorFactory();
  }
}
