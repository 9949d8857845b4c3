/*
 * Supplies an EquipmentRepository built by EquipmentModule.INSTANCE from four dependencies: the
 * Application, a SessionProvider, the EquipmentApiService and the EquipmentDao. Each get()
 * resolves all four providers and forwards the results to the module method. The factory stores
 * only the providers, so it creates or reuses nothing itself.
 */
package com.brivevia.uav.feature.equipment.di;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.equipment.api.EquipmentApiService;
import com.brivevia.uav.feature.equipment.dao.EquipmentDao;
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EquipmentModule_ProvideEquipmentRepositoryFactory implements Factory<EquipmentRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<EquipmentApiService> apiServiceProvider;

  private final Provider<EquipmentDao> daoProvider;

  /**
   * Private so that instances come only through create(), which takes the four providers in the
   * same order as the fields.
   */
  private EquipmentModule_ProvideEquipmentRepositoryFactory(
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<EquipmentApiService> apiServiceProvider, Provider<EquipmentDao> daoProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public EquipmentRepository get() {
    // Arguments are evaluated left to right, so the Application is fetched first and the dao last.
    // If any provider throws, the module method is never reached.
    return provideEquipmentRepository(applicationProvider.get(), sessionProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static EquipmentModule_ProvideEquipmentRepositoryFactory create(
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<EquipmentApiService> apiServiceProvider, Provider<EquipmentDao> daoProvider) {
    return new EquipmentModule_ProvideEquipmentRepositoryFactory(applicationProvider, sessionProvider, apiServiceProvider, daoProvider);
  }

  /**
   * Lets a caller that already holds all four instances build the repository directly. The
   * parameter order must match the module's provideEquipmentRepository, or the arguments would be
   * passed in the wrong slots.
   */
  public static EquipmentRepository provideEquipmentRepository(Application application,
      SessionProvider sessionProvider, EquipmentApiService apiService, EquipmentDao dao) {
    // checkNotNullFromProvides turns a null repository from the module into an immediate
    // exception.
    return Preconditions.checkNotNullFromProvides(EquipmentModule.INSTANCE.provideEquipmentRepository(application, sessionProvider, apiService, dao));
  }
}
