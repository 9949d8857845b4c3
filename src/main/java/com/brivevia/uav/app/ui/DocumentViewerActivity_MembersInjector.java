/*
 * Fills DocumentViewerActivity's imageLoader field. injectMembers takes an ImageLoader from the
 * provider held since create and passes it to the static injectImageLoader, which assigns the
 * field.
 */
package com.brivevia.uav.app.ui;

import coil.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DocumentViewerActivity_MembersInjector implements MembersInjector<DocumentViewerActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private DocumentViewerActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  // Asks the provider again on each call, so injecting twice can assign a different loader.
  @Override
  public void injectMembers(DocumentViewerActivity instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static MembersInjector<DocumentViewerActivity> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new DocumentViewerActivity_MembersInjector(imageLoaderProvider);
  }

  // Writes the field directly, so imageLoader must be visible from this package.
  public static void injectImageLoader(DocumentViewerActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
