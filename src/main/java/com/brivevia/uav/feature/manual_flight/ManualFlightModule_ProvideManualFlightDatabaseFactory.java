/*
 * Supplies ManualFlightDatabase by passing a Context from its provider to ManualFlightModule's
 * provider method. This factory caches nothing, so every get calls the module method again.
 */
package com.brivevia.uav.feature.manual_flight;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ManualFlightModule_ProvideManualFlightDatabaseFactory implements Factory<ManualFlightDatabase> {
  private final Provider<Context> contextProvider;

  private ManualFlightModule_ProvideManualFlightDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ManualFlightDatabase get() {
    return provideManualFlightDatabase(contextProvider.get());
  }

  public static ManualFlightModule_ProvideManualFlightDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new ManualFlightModule_ProvideManualFlightDatabaseFactory(contextProvider);
  }

  public static ManualFlightDatabase provideManualFlightDatabase(Context context) {
    // checkNotNullFromProvides turns a null result from the module method into an exception, so
    // callers always receive a database object.
    return Preconditions.checkNotNullFromProvides(ManualFlightModule.INSTANCE.provideManualFlightDatabase(context));
  }
}
