/*
 * Assembles the MissionRepository from six dependencies: application, API service, session
 * provider, mission DAO, prefs and image loader. On each call, get() resolves all six providers in
 * that order, forwards them to MissionModule.INSTANCE.provideMissionRepository and rejects a null
 * result. No instance is kept here, so any scoping is up to whatever wraps this factory.
 */
package com.brivevia.uav.feature.mission.di;

import android.app.Application;

import coil.ImageLoader;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.mission.data.MissionApiService;
import com.brivevia.uav.feature.mission.data.MissionDao;
import com.brivevia.uav.feature.mission.data.MissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionModule_ProvideMissionRepositoryFactory implements Factory<MissionRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<MissionApiService> apiProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<MissionDao> daoProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Fields are final and set once; the providers themselves are not checked for null, so a null
   * provider fails only when get() calls it.
   */
  private MissionModule_ProvideMissionRepositoryFactory(Provider<Application> applicationProvider,
      Provider<MissionApiService> apiProvider, Provider<SessionProvider> sessionProvider,
      Provider<MissionDao> daoProvider, Provider<Prefs> prefsProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.daoProvider = daoProvider;
    this.prefsProvider = prefsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MissionRepository get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // never asked.
    return provideMissionRepository(applicationProvider.get(), apiProvider.get(), sessionProvider.get(), daoProvider.get(), prefsProvider.get(), imageLoaderProvider.get());
  }

  public static MissionModule_ProvideMissionRepositoryFactory create(
      Provider<Application> applicationProvider, Provider<MissionApiService> apiProvider,
      Provider<SessionProvider> sessionProvider, Provider<MissionDao> daoProvider,
      Provider<Prefs> prefsProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new MissionModule_ProvideMissionRepositoryFactory(applicationProvider, apiProvider, sessionProvider, daoProvider, prefsProvider, imageLoaderProvider);
  }

  public static MissionRepository provideMissionRepository(Application application,
      MissionApiService api, SessionProvider sessionProvider, MissionDao dao, Prefs prefs,
      ImageLoader imageLoader) {
    return Preconditions.checkNotNullFromProvides(MissionModule.INSTANCE.provideMissionRepository(application, api, sessionProvider, dao, prefs, imageLoader));
  }
}
