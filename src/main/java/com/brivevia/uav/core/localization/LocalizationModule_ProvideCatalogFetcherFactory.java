/*
 * Supplies a CatalogFetcher by pulling an Application, a LocalizationApiService and a Context from
 * three providers and passing them to LocalizationModule.INSTANCE.provideCatalogFetcher. Callers
 * get a factory through create, then call get each time a fetcher is needed. The static
 * provideCatalogFetcher lets code that already holds the three objects skip the providers
 * entirely.
 */
package com.brivevia.uav.core.localization;

import android.app.Application;
import android.content.Context;

import com.brivevia.uav.core.localization.api.LocalizationApiService;
import com.brivevia.uav.core.localization.repository.CatalogFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizationModule_ProvideCatalogFetcherFactory implements Factory<CatalogFetcher> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocalizationApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private LocalizationModule_ProvideCatalogFetcherFactory(Provider<Application> applicationProvider,
      Provider<LocalizationApiService> apiServiceProvider, Provider<Context> contextProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CatalogFetcher get() {
    // Each call asks all three providers again, in argument order, and then asks the module again;
    // this class keeps no result between calls.
    return provideCatalogFetcher(applicationProvider.get(), apiServiceProvider.get(), contextProvider.get());
  }

  public static LocalizationModule_ProvideCatalogFetcherFactory create(
      Provider<Application> applicationProvider, Provider<LocalizationApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new LocalizationModule_ProvideCatalogFetcherFactory(applicationProvider, apiServiceProvider, contextProvider);
  }

  public static CatalogFetcher provideCatalogFetcher(Application application,
      LocalizationApiService apiService, Context context) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.INSTANCE.provideCatalogFetcher(application, apiService, context));
  }
}
