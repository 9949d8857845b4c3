/*
 * Builds DroneAndBatteryWorker by combining the two runtime arguments, Context and
 * WorkerParameters, with a repository, a request interceptor and a session provider taken from
 * injected providers. create stores the three providers. get resolves each of them per call and
 * passes everything to newInstance, the one place that calls the worker constructor.
 */
package com.brivevia.uav.feature.equipment.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.brivevia.uav.core.common.api.RequestInterceptor;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DroneAndBatteryWorker_Factory {
  // Providers are held instead of instances, so every get call asks the graph for its dependencies
  // anew and follows whatever scoping the graph gives them.
  private final Provider<EquipmentRepository> repositoryProvider;

  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<SessionProvider> sessionProvider;

  private DroneAndBatteryWorker_Factory(Provider<EquipmentRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.sessionProvider = sessionProvider;
  }

  public DroneAndBatteryWorker get(Context context, WorkerParameters workerParams) {
    // Dependencies are resolved in the order repository, interceptor, then session provider, and
    // passed by position, so newInstance's parameter order must match the worker constructor.
    return newInstance(context, workerParams, repositoryProvider.get(), requestInterceptorProvider.get(), sessionProvider.get());
  }

  public static DroneAndBatteryWorker_Factory create(
      Provider<EquipmentRepository> repositoryProvider,
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<SessionProvider> sessionProvider) {
    return new DroneAndBatteryWorker_Factory(repositoryProvider, requestInterceptorProvider, sessionProvider);
  }

  // Static, so code that already holds all five arguments can build a worker without creating a
  // factory.
  public static DroneAndBatteryWorker newInstance(Context context, WorkerParameters workerParams,
      EquipmentRepository repository, RequestInterceptor requestInterceptor,
      SessionProvider sessionProvider) {
    return new DroneAndBatteryWorker(context, workerParams, repository, requestInterceptor, sessionProvider);
  }
}
