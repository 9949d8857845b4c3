/*
 * Supplies ManualFlightDao by resolving the database from its provider and handing it to
 * ManualFlightModule's provider method. Each get call resolves the database again through the
 * provider and then delegates, keeping no instance of its own.
 */
package com.brivevia.uav.feature.manual_flight;

import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao;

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
public final class ManualFlightModule_ProvideManualFlightDaoFactory implements Factory<ManualFlightDao> {
  private final Provider<ManualFlightDatabase> databaseProvider;

  private ManualFlightModule_ProvideManualFlightDaoFactory(
      Provider<ManualFlightDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ManualFlightDao get() {
    // The database is resolved before the module method runs, so an error in building the database
    // surfaces here.
    return provideManualFlightDao(databaseProvider.get());
  }

  public static ManualFlightModule_ProvideManualFlightDaoFactory create(
      Provider<ManualFlightDatabase> databaseProvider) {
    return new ManualFlightModule_ProvideManualFlightDaoFactory(databaseProvider);
  }

  public static ManualFlightDao provideManualFlightDao(ManualFlightDatabase database) {
    // A null returned by the module method is rejected with an exception here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ManualFlightModule.INSTANCE.provideManualFlightDao(database));
  }
}
