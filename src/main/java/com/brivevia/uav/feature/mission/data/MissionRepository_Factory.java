/*
 * Dagger factory that builds MissionRepository from six providers: application, API service,
 * session, mission DAO, preferences and image loader. create stores the providers. get resolves
 * all six on each call and passes them to newInstance, which calls the constructor directly.
 */
package com.brivevia.uav.feature.mission.data;

import android.app.Application;

import coil.ImageLoader;

import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.Prefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionRepository_Factory implements Factory<MissionRepository> {
  // Field order matches constructor parameter order. A new repository dependency needs a field, a
  // create parameter and a newInstance argument, all in the same position.
  private final Provider<Application> applicationProvider;

  private final Provider<MissionApiService> apiServiceProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<MissionDao> missionDaoProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private MissionRepository_Factory(Provider<Application> applicationProvider,
      Provider<MissionApiService> apiServiceProvider, Provider<SessionProvider> sessionProvider,
      Provider<MissionDao> missionDaoProvider, Provider<Prefs> prefsProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.applicationProvider = applicationProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.sessionProvider = sessionProvider;
    this.missionDaoProvider = missionDaoProvider;
    this.prefsProvider = prefsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  // Returns a new repository on each call. Any sharing of a single instance has to come from
  // whoever calls this factory.
  @Override
  public MissionRepository get() {
    return newInstance(applicationProvider.get(), apiServiceProvider.get(), sessionProvider.get(), missionDaoProvider.get(), prefsProvider.get(), imageLoaderProvider.get());
  }

  public static MissionRepository_Factory create(Provider<Application> applicationProvider,
      Provider<MissionApiService> apiServiceProvider, Provider<SessionProvider> sessionProvider,
      Provider<MissionDao> missionDaoProvider, Provider<Prefs> prefsProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new MissionRepository_Factory(applicationProvider, apiServiceProvider, sessionProvider, missionDaoProvider, prefsProvider, imageLoaderProvider);
  }

  // Usable without providers when a caller already holds the resolved dependencies.
  public static MissionRepository newInstance(Application application,
      MissionApiService apiService, SessionProvider sessionProvider, MissionDao missionDao,
      Prefs prefs, ImageLoader imageLoader) {
    return new MissionRepository(application, apiService, sessionProvider, missionDao, prefs, imageLoader);
  }
}
