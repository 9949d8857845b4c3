/*
 * Builds ManualFlightLogWorker instances by combining the two runtime arguments WorkManager
 * supplies with three dependencies taken from Dagger providers. create stores the providers once,
 * and get is then called once per worker. newInstance is the plain constructor call that get uses
 * and that callers holding resolved values can call directly.
 */
package com.brivevia.uav.feature.manual_flight.work_manager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ManualFlightLogWorker_Factory {
  // Providers are stored rather than resolved values, so each get call asks them again. Whether
  // that returns fresh or shared objects depends on how each dependency is bound.
  private final Provider<ManualFlightRepository> repositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<SessionProvider> sessionProvider;

  private ManualFlightLogWorker_Factory(Provider<ManualFlightRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.sessionProvider = sessionProvider;
  }

  // Providers are read in argument order: repository, interceptor, then session.
  public ManualFlightLogWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, repositoryProvider.get(), requestInterceptorProvider.get(), sessionProvider.get());
  }

  public static ManualFlightLogWorker_Factory create(
      Provider<ManualFlightRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    return new ManualFlightLogWorker_Factory(repositoryProvider, requestInterceptorProvider, sessionProvider);
  }

  // Lets callers that already hold resolved dependencies build the worker without going through
  // the providers.
  public static ManualFlightLogWorker newInstance(Context appContext,
      WorkerParameters workerParams, ManualFlightRepository repository,
      RequestInterceptor requestInterceptor, SessionProvider sessionProvider) {
    return new ManualFlightLogWorker(appContext, workerParams, repository, requestInterceptor, sessionProvider);
  }
}
