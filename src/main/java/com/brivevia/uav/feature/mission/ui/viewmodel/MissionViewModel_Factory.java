/*
 * Creates MissionViewModel instances from eight dependencies: prefs, application, session and
 * settings providers, image loader, mission repository, request interceptor and the pending-action
 * DAO. get() resolves every provider in that order and passes the values to newInstance, which
 * calls the view model's constructor directly. Unlike the module factories, there is no null
 * check, because a constructor cannot return null. Each get() produces a fresh view model, and
 * this class keeps no reference to the instances it makes.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel;

import android.app.Application;

import coil.ImageLoader;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.interfaces.SettingsProvider;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.mission.data.MissionRepository;
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MissionViewModel_Factory implements Factory<MissionViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MissionRepository> repositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<PendingMissionActionDao> pendingActionDaoProvider;

  private MissionViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<SettingsProvider> settingsProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<MissionRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<PendingMissionActionDao> pendingActionDaoProvider) {
    this.prefsProvider = prefsProvider;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.pendingActionDaoProvider = pendingActionDaoProvider;
  }

  @Override
  public MissionViewModel get() {
    // Providers are resolved left to right in argument order; if the repository provider throws,
    // for example, the interceptor and DAO providers are never asked.
    return newInstance(prefsProvider.get(), applicationProvider.get(), sessionProvider.get(), settingsProvider.get(), imageLoaderProvider.get(), repositoryProvider.get(), requestInterceptorProvider.get(), pendingActionDaoProvider.get());
  }

  public static MissionViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<Application> applicationProvider, Provider<SessionProvider> sessionProvider,
      Provider<SettingsProvider> settingsProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<MissionRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<PendingMissionActionDao> pendingActionDaoProvider) {
    return new MissionViewModel_Factory(prefsProvider, applicationProvider, sessionProvider, settingsProvider, imageLoaderProvider, repositoryProvider, requestInterceptorProvider, pendingActionDaoProvider);
  }

  /**
   * Bypasses the Provider layer, so callers that hold concrete objects, such as tests, can build
   * the view model using the same argument order as its constructor.
   */
  public static MissionViewModel newInstance(Prefs prefs, Application application,
      SessionProvider sessionProvider, SettingsProvider settingsProvider, ImageLoader imageLoader,
      MissionRepository repository, RequestInterceptor requestInterceptor,
      PendingMissionActionDao pendingActionDao) {
    return new MissionViewModel(prefs, application, sessionProvider, settingsProvider, imageLoader, repository, requestInterceptor, pendingActionDao);
  }
}
