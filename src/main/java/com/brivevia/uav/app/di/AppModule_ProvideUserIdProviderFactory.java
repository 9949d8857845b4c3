/*
 * Supplies a Function0<String> user id provider to Dagger: get() pulls a SessionProvider from the
 * injected provider and passes it to AppModule.INSTANCE.provideUserIdProvider, while the static
 * method lets callers build the same value without a factory instance.
 */
package com.brivevia.uav.app.di;

import com.brivevia.uav.core.common.interfaces.SessionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class AppModule_ProvideUserIdProviderFactory implements Factory<Function0<String>> {
  private final Provider<SessionProvider> sessionProvider;

  private AppModule_ProvideUserIdProviderFactory(Provider<SessionProvider> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Function0<String> get() {
    return provideUserIdProvider(sessionProvider.get());
  }

  public static AppModule_ProvideUserIdProviderFactory create(
      Provider<SessionProvider> sessionProvider) {
    return new AppModule_ProvideUserIdProviderFactory(sessionProvider);
  }

  public static Function0<String> provideUserIdProvider(SessionProvider sessionProvider) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null provider.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserIdProvider(sessionProvider));
  }
}
