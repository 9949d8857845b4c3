/*
 * Builds a RequestInterceptor from the Application and a lazily resolved LocalizationRepository.
 * get() reads the Application at once but wraps the repository provider with DoubleCheck.lazy. The
 * repository is therefore fetched only when the interceptor first asks for it, and at most once
 * per interceptor.
 */
package com.brivevia.uav.core.common.di;

import android.app.Application;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Calls CommonModule.provideRequestInterceptor with what its providers give. Nothing is cached here, so every
 * get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final Provider<Application> applicationProvider;

  // Never read in get(), only wrapped, so building an interceptor does not touch the repository.
  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private CommonModule_ProvideRequestInterceptorFactory(Provider<Application> applicationProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  @Override
  public RequestInterceptor get() {
    // A new Lazy wrapper is made on each call, so two interceptors each resolve the repository on
    // their own. The memoized value lives inside the wrapper, not in this factory.
    return provideRequestInterceptor(applicationProvider.get(), DoubleCheck.lazy(localizationRepositoryProvider));
  }

  public static CommonModule_ProvideRequestInterceptorFactory create(Provider<Application> applicationProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    return new CommonModule_ProvideRequestInterceptorFactory(applicationProvider, localizationRepositoryProvider);
  }

  // Takes a Lazy so callers can defer the repository the same way. The module receives the
  // wrapper, not the repository.
  public static RequestInterceptor provideRequestInterceptor(Application application, Lazy<LocalizationRepository> localizationRepository) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideRequestInterceptor(application, localizationRepository));
  }
}
