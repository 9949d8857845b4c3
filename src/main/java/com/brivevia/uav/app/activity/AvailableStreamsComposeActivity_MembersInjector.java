/*
 * Dagger members injector that fills the activity's playerTransportResolver and imageLoader
 * fields. create wraps the two providers. Each injectMembers call takes one value from each
 * provider and assigns it through the static inject methods. Those static methods also let other
 * generated code set a single field directly.
 */
package com.brivevia.uav.app.activity;

import coil.ImageLoader;

import com.brivevia.uav.feature.player.transport.PlayerTransportResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AvailableStreamsComposeActivity_MembersInjector implements MembersInjector<AvailableStreamsComposeActivity> {
  /**
   * The providers are kept rather than their values, so get() runs again on every injection.
   */
  private final Provider<PlayerTransportResolver> playerTransportResolverProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  private AvailableStreamsComposeActivity_MembersInjector(
      Provider<PlayerTransportResolver> playerTransportResolverProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.playerTransportResolverProvider = playerTransportResolverProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(AvailableStreamsComposeActivity instance) {
    // The resolver is set before the image loader. Both fields are only assigned, with no check
    // for null.
    injectPlayerTransportResolver(instance, playerTransportResolverProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static MembersInjector<AvailableStreamsComposeActivity> create(
      Provider<PlayerTransportResolver> playerTransportResolverProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new AvailableStreamsComposeActivity_MembersInjector(playerTransportResolverProvider, imageLoaderProvider);
  }

  public static void injectPlayerTransportResolver(AvailableStreamsComposeActivity instance,
      PlayerTransportResolver playerTransportResolver) {
    instance.playerTransportResolver = playerTransportResolver;
  }

  public static void injectImageLoader(AvailableStreamsComposeActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
