/*
 * Fills three fields of AirDataApplication: a network-utilities initializer, a worker factory and
 * a foreground location refresher. create stores one provider per field, and injectMembers takes
 * one value from each provider and assigns it through the matching static helper in a fixed order.
 * The static helpers each write a single field directly.
 */
package com.brivevia.uav.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.brivevia.uav.core.common.helpers.NetworkUtilsInitializer;
import com.brivevia.uav.core.common.location.ForegroundLocationRefresher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AirDataApplication_MembersInjector implements MembersInjector<AirDataApplication> {
  // Holding providers rather than values defers each get() call until injectMembers runs.
  private final Provider<NetworkUtilsInitializer> networkUtilsInitializerProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<ForegroundLocationRefresher> foregroundLocationRefresherProvider;

  // Private, so create is the only way to obtain an instance.
  private AirDataApplication_MembersInjector(
      Provider<NetworkUtilsInitializer> networkUtilsInitializerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ForegroundLocationRefresher> foregroundLocationRefresherProvider) {
    this.networkUtilsInitializerProvider = networkUtilsInitializerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.foregroundLocationRefresherProvider = foregroundLocationRefresherProvider;
  }

  // Calls get() on each provider on every invocation; whether repeated calls return the same
  // object depends on how the binding is scoped.
  @Override
  public void injectMembers(AirDataApplication instance) {
    injectNetworkUtilsInitializer(instance, networkUtilsInitializerProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectForegroundLocationRefresher(instance, foregroundLocationRefresherProvider.get());
  }

  public static MembersInjector<AirDataApplication> create(
      Provider<NetworkUtilsInitializer> networkUtilsInitializerProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ForegroundLocationRefresher> foregroundLocationRefresherProvider) {
    return new AirDataApplication_MembersInjector(networkUtilsInitializerProvider, workerFactoryProvider, foregroundLocationRefresherProvider);
  }

  // Assigns the field directly, so the field must be visible from this package.
  public static void injectNetworkUtilsInitializer(AirDataApplication instance,
      NetworkUtilsInitializer networkUtilsInitializer) {
    instance.networkUtilsInitializer = networkUtilsInitializer;
  }

  public static void injectWorkerFactory(AirDataApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectForegroundLocationRefresher(AirDataApplication instance,
      ForegroundLocationRefresher foregroundLocationRefresher) {
    instance.foregroundLocationRefresher = foregroundLocationRefresher;
  }
}
