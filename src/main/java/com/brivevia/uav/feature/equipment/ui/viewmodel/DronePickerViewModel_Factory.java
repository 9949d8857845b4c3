/*
 * Creates a DronePickerViewModel from an EquipmentRepository. get() resolves the repository
 * provider and passes the result to newInstance, which calls the constructor. No view model is
 * kept, so each get() builds a new one.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DronePickerViewModel_Factory implements Factory<DronePickerViewModel> {
  private final Provider<EquipmentRepository> repoProvider;

  private DronePickerViewModel_Factory(Provider<EquipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DronePickerViewModel get() {
    // The repository is fetched at call time, never at factory construction.
    return newInstance(repoProvider.get());
  }

  public static DronePickerViewModel_Factory create(
      Provider<EquipmentRepository> repoProvider) {
    return new DronePickerViewModel_Factory(repoProvider);
  }

  public static DronePickerViewModel newInstance(EquipmentRepository repo) {
    return new DronePickerViewModel(repo);
  }
}
