/*
 * Creates a BatteryPickerViewModel from an EquipmentRepository. get() pulls the repository from
 * its provider and hands it to newInstance, which calls the constructor. Each get() returns a new
 * view model.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryPickerViewModel_Factory implements Factory<BatteryPickerViewModel> {
  private final Provider<EquipmentRepository> repoProvider;

  private BatteryPickerViewModel_Factory(Provider<EquipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BatteryPickerViewModel get() {
    // The repository provider is consulted on every get(), so the view model receives whatever
    // instance that provider yields at call time.
    return newInstance(repoProvider.get());
  }

  public static BatteryPickerViewModel_Factory create(
      Provider<EquipmentRepository> repoProvider) {
    return new BatteryPickerViewModel_Factory(repoProvider);
  }

  public static BatteryPickerViewModel newInstance(EquipmentRepository repo) {
    return new BatteryPickerViewModel(repo);
  }
}
