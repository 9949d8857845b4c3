/*
 * Builds EquipmentRepository by calling its constructor directly with an Application, a
 * SessionProvider, an EquipmentApiService and an EquipmentDao. get() resolves the four providers
 * in that order and passes them to newInstance. Nothing is cached, so every get() yields a new
 * repository object.
 */
package com.brivevia.uav.feature.equipment.repository;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.equipment.api.EquipmentApiService;
import com.brivevia.uav.feature.equipment.dao.EquipmentDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EquipmentRepository_Factory implements Factory<EquipmentRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<EquipmentApiService> apiServiceProvider;

  private final Provider<EquipmentDao> daoProvider;

  private EquipmentRepository_Factory(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider, Provider<EquipmentApiService> apiServiceProvider,
      Provider<EquipmentDao> daoProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public EquipmentRepository get() {
    // No null check is needed here, because a constructor call cannot return null.
    return newInstance(applicationProvider.get(), sessionProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static EquipmentRepository_Factory create(Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider, Provider<EquipmentApiService> apiServiceProvider,
      Provider<EquipmentDao> daoProvider) {
    return new EquipmentRepository_Factory(applicationProvider, sessionProvider, apiServiceProvider, daoProvider);
  }

  /**
   * Mirrors the EquipmentRepository constructor exactly, so any change to that constructor's
   * parameters must be matched here, in get() and in create().
   */
  public static EquipmentRepository newInstance(Application application,
      SessionProvider sessionProvider, EquipmentApiService apiService, EquipmentDao dao) {
    return new EquipmentRepository(application, sessionProvider, apiService, dao);
  }
}
