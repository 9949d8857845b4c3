/*
 * Creates LocalizationDemoViewModel objects for Dagger: create stores a repository provider, and
 * each get asks it for a repository and hands that to newInstance, which calls the constructor.
 */
package com.brivevia.uav.app.ui.demo;

import com.brivevia.uav.core.localization.repository.LocalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalizationDemoViewModel_Factory implements Factory<LocalizationDemoViewModel> {
  private final Provider<LocalizationRepository> repositoryProvider;

  private LocalizationDemoViewModel_Factory(Provider<LocalizationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalizationDemoViewModel get() {
    // Each call constructs a new view model; sharing one instance is left to whoever holds this
    // factory.
    return newInstance(repositoryProvider.get());
  }

  public static LocalizationDemoViewModel_Factory create(
      Provider<LocalizationRepository> repositoryProvider) {
    return new LocalizationDemoViewModel_Factory(repositoryProvider);
  }

  public static LocalizationDemoViewModel newInstance(LocalizationRepository repository) {
    return new LocalizationDemoViewModel(repository);
  }
}
