/*
 * Assembles the LocalizationRepository binding from a Context, a CatalogStorage, a CatalogFetcher
 * and a LocalizationPrefs, and delegates construction to
 * LocalizationModule.INSTANCE.provideLocalizationRepository. Its storage and fetcher inputs have
 * the types that the CatalogStorage and CatalogFetcher factories in this package produce.
 * LocalizationRepository_Factory calls the repository constructor directly; this path instead lets
 * the module decide how the repository is built and checks the result for null.
 */
package com.brivevia.uav.core.localization;

import android.content.Context;

import com.brivevia.uav.core.localization.repository.CatalogFetcher;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizationModule_ProvideLocalizationRepositoryFactory implements Factory<LocalizationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CatalogStorage> storageProvider;

  private final Provider<CatalogFetcher> fetcherProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  private LocalizationModule_ProvideLocalizationRepositoryFactory(
      Provider<Context> contextProvider, Provider<CatalogStorage> storageProvider,
      Provider<CatalogFetcher> fetcherProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.fetcherProvider = fetcherProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  @Override
  public LocalizationRepository get() {
    // All four providers are read on every call, in the order the module method lists its
    // parameters, and only then is the module invoked.
    return provideLocalizationRepository(contextProvider.get(), storageProvider.get(), fetcherProvider.get(), localizationPrefsProvider.get());
  }

  public static LocalizationModule_ProvideLocalizationRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CatalogStorage> storageProvider,
      Provider<CatalogFetcher> fetcherProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new LocalizationModule_ProvideLocalizationRepositoryFactory(contextProvider, storageProvider, fetcherProvider, localizationPrefsProvider);
  }

  public static LocalizationRepository provideLocalizationRepository(Context context,
      CatalogStorage storage, CatalogFetcher fetcher, LocalizationPrefs localizationPrefs) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.INSTANCE.provideLocalizationRepository(context, storage, fetcher, localizationPrefs));
  }
}
