/*
 * Builds the CatalogStorage binding by handing a Context and a LocalizationPrefs to
 * LocalizationModule.INSTANCE.provideCatalogStorage. The create method wraps the two providers,
 * and get resolves them on every call. It then routes through the static provideCatalogStorage,
 * which rejects a null result from the module.
 */
package com.brivevia.uav.core.localization;

import android.content.Context;

import com.brivevia.uav.core.localization.storage.LocalizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalizationModule_ProvideCatalogStorageFactory implements Factory<CatalogStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalizationPrefs> localizationPrefsProvider;

  /**
   * The constructor is private, so create is the only way to build this factory from outside the
   * class.
   */
  private LocalizationModule_ProvideCatalogStorageFactory(Provider<Context> contextProvider,
      Provider<LocalizationPrefs> localizationPrefsProvider) {
    this.contextProvider = contextProvider;
    this.localizationPrefsProvider = localizationPrefsProvider;
  }

  @Override
  public CatalogStorage get() {
    // Context is fetched before LocalizationPrefs, matching the parameter order of the module
    // method.
    return provideCatalogStorage(contextProvider.get(), localizationPrefsProvider.get());
  }

  public static LocalizationModule_ProvideCatalogStorageFactory create(
      Provider<Context> contextProvider, Provider<LocalizationPrefs> localizationPrefsProvider) {
    return new LocalizationModule_ProvideCatalogStorageFactory(contextProvider, localizationPrefsProvider);
  }

  public static CatalogStorage provideCatalogStorage(Context context,
      LocalizationPrefs localizationPrefs) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.INSTANCE.provideCatalogStorage(context, localizationPrefs));
  }
}
