/*
 * Creates an EquipmentViewModel from an EquipmentRepository. get() reads the repository provider
 * and passes the repository to newInstance, which invokes the constructor. A new view model is
 * produced on each get().
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel;

import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EquipmentViewModel_Factory implements Factory<EquipmentViewModel> {
  private final Provider<EquipmentRepository> repositoryProvider;

  private EquipmentViewModel_Factory(Provider<EquipmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EquipmentViewModel get() {
    // The repository provider is queried on every call, so each view model gets the provider's
    // current result.
    return newInstance(repositoryProvider.get());
  }

  public static EquipmentViewModel_Factory create(
      Provider<EquipmentRepository> repositoryProvider) {
    return new EquipmentViewModel_Factory(repositoryProvider);
  }

  public static EquipmentViewModel newInstance(EquipmentRepository repository) {
    return new EquipmentViewModel(repository);
  }
}
