/*
 * Supplies RequestInterceptor instances for Dagger. get takes the Application from its provider
 * right away but wraps the LocalizationRepository provider in DoubleCheck.lazy, so the repository
 * is obtained only when the interceptor first asks for it. create builds the factory from
 * providers, and newInstance constructs the interceptor from ready values.
 */
package com.brivevia.uav.core.common.api;

import android.app.Application;

import com.brivevia.uav.core.localization.repository.LocalizationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private RequestInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  @Override
  public RequestInterceptor get() {
    // A new Lazy is made on each get call, so each RequestInterceptor gets its own memoizing
    // wrapper.
    return newInstance(applicationProvider.get(), DoubleCheck.lazy(localizationRepositoryProvider));
  }

  public static RequestInterceptor_Factory create(Provider<Application> applicationProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    return new RequestInterceptor_Factory(applicationProvider, localizationRepositoryProvider);
  }

  public static RequestInterceptor newInstance(Application application,
      Lazy<LocalizationRepository> localizationRepository) {
    return new RequestInterceptor(application, localizationRepository);
  }
}
