/*
 * Builds the mission action sync worker by pairing the runtime Context and WorkerParameters passed
 * in by the caller with four dependencies drawn from providers. create stores the providers once.
 * Each get call then pulls a current value from every provider and hands all six arguments to
 * newInstance, which calls the worker constructor.
 */
package com.brivevia.uav.feature.mission.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.mission.data.MissionRepository;
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MissionActionSyncWorker_Factory {
  // Providers are held rather than values, so each worker built by get receives whatever its
  // provider yields at that moment.
  private final Provider<PendingMissionActionDao> pendingActionDaoProvider;

  private final Provider<MissionRepository> repositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<SessionProvider> sessionProvider;

  private MissionActionSyncWorker_Factory(
      Provider<PendingMissionActionDao> pendingActionDaoProvider,
      Provider<MissionRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    this.pendingActionDaoProvider = pendingActionDaoProvider;
    this.repositoryProvider = repositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.sessionProvider = sessionProvider;
  }

  public MissionActionSyncWorker get(Context appContext, WorkerParameters workerParams) {
    // Argument order must match newInstance: context, parameters, DAO, repository, interceptor,
    // then session provider.
    return newInstance(appContext, workerParams, pendingActionDaoProvider.get(), repositoryProvider.get(), requestInterceptorProvider.get(), sessionProvider.get());
  }

  public static MissionActionSyncWorker_Factory create(
      Provider<PendingMissionActionDao> pendingActionDaoProvider,
      Provider<MissionRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    return new MissionActionSyncWorker_Factory(pendingActionDaoProvider, repositoryProvider, requestInterceptorProvider, sessionProvider);
  }

  // Direct constructor call, usable without providers when all six values are already at hand.
  public static MissionActionSyncWorker newInstance(Context appContext,
      WorkerParameters workerParams, PendingMissionActionDao pendingActionDao,
      MissionRepository repository, RequestInterceptor requestInterceptor,
      SessionProvider sessionProvider) {
    return new MissionActionSyncWorker(appContext, workerParams, pendingActionDao, repository, requestInterceptor, sessionProvider);
  }
}
