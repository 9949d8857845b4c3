/*
 * Supplies a TracksClient by passing an Application and a SessionProvider to
 * TrafficModule.INSTANCE.provideTracksClient. get() resolves both stored providers on every call,
 * the context first and then the session, so each call may receive fresh dependencies.
 */
package com.brivevia.uav.feature.airspace.traffic;

import android.app.Application;

import com.brivevia.uav.core.common.interfaces.SessionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrafficModule_ProvideTracksClientFactory implements Factory<TracksClient> {
  private final Provider<Application> contextProvider;

  private final Provider<SessionProvider> sessionProvider;

  private TrafficModule_ProvideTracksClientFactory(Provider<Application> contextProvider,
      Provider<SessionProvider> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TracksClient get() {
    return provideTracksClient(contextProvider.get(), sessionProvider.get());
  }

  public static TrafficModule_ProvideTracksClientFactory create(
      Provider<Application> contextProvider, Provider<SessionProvider> sessionProvider) {
    return new TrafficModule_ProvideTracksClientFactory(contextProvider, sessionProvider);
  }

  public static TracksClient provideTracksClient(Application context,
      SessionProvider sessionProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no consumer of this binding ever receives a null client.
    return Preconditions.checkNotNullFromProvides(TrafficModule.INSTANCE.provideTracksClient(context, sessionProvider));
  }
}
