/*
 * Fills the five injected fields of a MainActivity from Dagger providers. create wraps five
 * providers in an injector, and injectMembers asks each provider for one value and passes it to
 * the matching static setter, which writes the activity field directly. The static setters can
 * also be called alone to assign a single field. Because they write the fields from another class,
 * those fields must be visible to this package.
 */
package com.brivevia.uav.app.activity;

import coil.ImageLoader;

import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.feature.streaming.StreamingController;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Held unresolved, so get() is called only when injectMembers runs, and each injection asks the
   * provider again.
   */
  private final Provider<StreamingController> streamingControllerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<SyncBridge> syncBridgeProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  /**
   * Private, so instances come only through create. The constructor stores the providers and
   * resolves none of them.
   */
  private MainActivity_MembersInjector(Provider<StreamingController> streamingControllerProvider,
      Provider<Prefs> prefsProvider, Provider<SyncBridge> syncBridgeProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    this.streamingControllerProvider = streamingControllerProvider;
    this.prefsProvider = prefsProvider;
    this.syncBridgeProvider = syncBridgeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are assigned in this fixed order. If a provider's get throws, the fields set before
    // it keep their values and the later ones stay unset.
    injectStreamingController(instance, streamingControllerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSyncBridge(instance, syncBridgeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<StreamingController> streamingControllerProvider, Provider<Prefs> prefsProvider,
      Provider<SyncBridge> syncBridgeProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider) {
    return new MainActivity_MembersInjector(streamingControllerProvider, prefsProvider, syncBridgeProvider, imageLoaderProvider, localizationRepositoryProvider);
  }

  /**
   * Plain field assignment with no checks, so a null argument is stored as null.
   */
  public static void injectStreamingController(MainActivity instance,
      StreamingController streamingController) {
    instance.streamingController = streamingController;
  }

  public static void injectPrefs(MainActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectSyncBridge(MainActivity instance, SyncBridge syncBridge) {
    instance.syncBridge = syncBridge;
  }

  public static void injectImageLoader(MainActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLocalizationRepository(MainActivity instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }
}
