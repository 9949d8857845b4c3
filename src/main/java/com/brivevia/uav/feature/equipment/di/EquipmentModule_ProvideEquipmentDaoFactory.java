/*
 * Supplies an EquipmentDao by resolving the EquipmentDatabase provider and handing the database to
 * EquipmentModule.INSTANCE.provideEquipmentDao. The factory holds only the provider, never a dao,
 * so each get() asks the module again.
 */
package com.brivevia.uav.feature.equipment.di;

import com.brivevia.uav.feature.equipment.dao.EquipmentDao;
import com.brivevia.uav.feature.equipment.db.EquipmentDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EquipmentModule_ProvideEquipmentDaoFactory implements Factory<EquipmentDao> {
  private final Provider<EquipmentDatabase> databaseProvider;

  private EquipmentModule_ProvideEquipmentDaoFactory(Provider<EquipmentDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EquipmentDao get() {
    // Fetching the database happens inside get(), so the database provider runs once per get()
    // call unless that provider caches.
    return provideEquipmentDao(databaseProvider.get());
  }

  public static EquipmentModule_ProvideEquipmentDaoFactory create(
      Provider<EquipmentDatabase> databaseProvider) {
    return new EquipmentModule_ProvideEquipmentDaoFactory(databaseProvider);
  }

  public static EquipmentDao provideEquipmentDao(EquipmentDatabase database) {
    // A null dao from the module is rejected with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(EquipmentModule.INSTANCE.provideEquipmentDao(database));
  }
}
