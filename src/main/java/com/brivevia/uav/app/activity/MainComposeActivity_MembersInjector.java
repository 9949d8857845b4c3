/*
 * Fills five injected fields of a MainComposeActivity: the image loader, preferences, localization
 * repository, camera helper and streaming license refresher. create stores one Dagger provider per
 * field. injectMembers pulls one value from each provider and hands it to the matching static
 * setter, which assigns the field on the activity. Each static setter can be used alone to set one
 * field, and none checks its argument.
 */
package com.brivevia.uav.app.activity;

import coil.ImageLoader;

import com.brivevia.uav.app.streaming.StreamingLicenseRefresher;
import com.brivevia.uav.core.common.helpers.CameraHelper;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainComposeActivity_MembersInjector implements MembersInjector<MainComposeActivity> {
  /**
   * Kept as a provider rather than a value, so nothing is resolved until injectMembers calls get.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<LocalizationRepository> localizationRepositoryProvider;

  private final Provider<CameraHelper> cameraHelperProvider;

  private final Provider<StreamingLicenseRefresher> streamingLicenseRefresherProvider;

  /**
   * Only create calls this. It stores the providers without resolving them.
   */
  private MainComposeActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<CameraHelper> cameraHelperProvider,
      Provider<StreamingLicenseRefresher> streamingLicenseRefresherProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.prefsProvider = prefsProvider;
    this.localizationRepositoryProvider = localizationRepositoryProvider;
    this.cameraHelperProvider = cameraHelperProvider;
    this.streamingLicenseRefresherProvider = streamingLicenseRefresherProvider;
  }

  @Override
  public void injectMembers(MainComposeActivity instance) {
    // Runs in declaration order. A provider that throws leaves the fields after it unassigned
    // while earlier ones stay set, so the streaming license refresher, injected last, is the first
    // to be skipped.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLocalizationRepository(instance, localizationRepositoryProvider.get());
    injectCameraHelper(instance, cameraHelperProvider.get());
    injectStreamingLicenseRefresher(instance, streamingLicenseRefresherProvider.get());
  }

  public static MembersInjector<MainComposeActivity> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<Prefs> prefsProvider,
      Provider<LocalizationRepository> localizationRepositoryProvider,
      Provider<CameraHelper> cameraHelperProvider,
      Provider<StreamingLicenseRefresher> streamingLicenseRefresherProvider) {
    return new MainComposeActivity_MembersInjector(imageLoaderProvider, prefsProvider, localizationRepositoryProvider, cameraHelperProvider, streamingLicenseRefresherProvider);
  }

  public static void injectImageLoader(MainComposeActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPrefs(MainComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectLocalizationRepository(MainComposeActivity instance,
      LocalizationRepository localizationRepository) {
    instance.localizationRepository = localizationRepository;
  }

  /**
   * Like the other setters, writes the field with no validation or side effect.
   */
  public static void injectCameraHelper(MainComposeActivity instance, CameraHelper cameraHelper) {
    instance.cameraHelper = cameraHelper;
  }

  /**
   * Assigns the refresher directly, and a null argument is stored as given.
   */
  public static void injectStreamingLicenseRefresher(MainComposeActivity instance,
      StreamingLicenseRefresher streamingLicenseRefresher) {
    instance.streamingLicenseRefresher = streamingLicenseRefresher;
  }
}
