/*
 * Supplies an EquipmentDatabase from an Android Context. get() reads the Context provider and
 * delegates construction to EquipmentModule.INSTANCE.provideEquipmentDatabase, without caching
 * here.
 */
package com.brivevia.uav.feature.equipment.di;

import android.content.Context;

import com.brivevia.uav.feature.equipment.db.EquipmentDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EquipmentModule_ProvideEquipmentDatabaseFactory implements Factory<EquipmentDatabase> {
  private final Provider<Context> contextProvider;

  private EquipmentModule_ProvideEquipmentDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EquipmentDatabase get() {
    // Every call fetches the Context and invokes the module again, so whether one database is
    // shared depends on how this factory is wrapped in the graph.
    return provideEquipmentDatabase(contextProvider.get());
  }

  public static EquipmentModule_ProvideEquipmentDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new EquipmentModule_ProvideEquipmentDatabaseFactory(contextProvider);
  }

  public static EquipmentDatabase provideEquipmentDatabase(Context context) {
    // The static form serves callers that already hold a Context; the module result is checked for
    // null and throws if it is missing.
    return Preconditions.checkNotNullFromProvides(EquipmentModule.INSTANCE.provideEquipmentDatabase(context));
  }
}
