/*
 * Creates LocalizationRepository instances by calling the constructor with a Context,
 * CatalogStorage, CatalogFetcher and LocalizationPrefs taken from four providers. The create
 * method wraps the providers, and get resolves them afresh on each call before forwarding to
 * newInstance. Because newInstance always uses new, each get yields a distinct repository object.
 */
package com.brivevia.uav.core.localization.repository;

import android.content.Context;

import com.brivevia.uav.core.localization.CatalogStorage;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalizationRepository_Factory implements Factory<LocalizationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CatalogStorage> storageProvider;

  private final Provider<CatalogFetcher> fetcherProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  private LocalizationRepository_Factory(Provider<Context> contextProvider,
      Provider<CatalogStorage> storageProvider, Provider<CatalogFetcher> fetcherProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.fetcherProvider = fetcherProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  @Override
  public LocalizationRepository get() {
    // Providers are read in constructor parameter order, so an exception from any of them
    // propagates before the repository is built.
    return newInstance(contextProvider.get(), storageProvider.get(), fetcherProvider.get(), localizationPrefsProvider.get());
  }

  public static LocalizationRepository_Factory create(Provider<Context> contextProvider,
      Provider<CatalogStorage> storageProvider, Provider<CatalogFetcher> fetcherProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new LocalizationRepository_Factory(contextProvider, storageProvider, fetcherProvider, localizationPrefsProvider);
  }

  /**
   * Calls the constructor directly and bypasses LocalizationModule, so no null check is needed,
   * because a constructor cannot return null. Callers that already hold the four objects can use
   * this method without any providers.
   */
  public static LocalizationRepository newInstance(Context context, CatalogStorage storage,
      CatalogFetcher fetcher, LocalizationPrefs localizationPrefs) {
    return new LocalizationRepository(context, storage, fetcher, localizationPrefs);
  }
}
