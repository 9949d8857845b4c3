/*
 * Supplies an EquipmentApiService to the dependency graph. On each get(), it pulls a Retrofit from
 * the stored provider and passes it to EquipmentModule.INSTANCE. The factory keeps no service of
 * its own, so every get() calls the module method again.
 */
package com.brivevia.uav.feature.equipment.di;

import com.brivevia.uav.feature.equipment.api.EquipmentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EquipmentModule_ProvideEquipmentApiServiceFactory implements Factory<EquipmentApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private EquipmentModule_ProvideEquipmentApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EquipmentApiService get() {
    // The Retrofit provider is resolved at call time rather than at construction, so building this
    // factory does not force Retrofit to exist yet.
    return provideEquipmentApiService(retrofitProvider.get());
  }

  public static EquipmentModule_ProvideEquipmentApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EquipmentModule_ProvideEquipmentApiServiceFactory(retrofitProvider);
  }

  public static EquipmentApiService provideEquipmentApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // dependants.
    return Preconditions.checkNotNullFromProvides(EquipmentModule.INSTANCE.provideEquipmentApiService(retrofit));
  }
}
