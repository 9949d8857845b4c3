/*
 * Supplies the SessionProvider that CommonModule returns. The factory has no fields, so all state
 * lives in the module's result.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.interfaces.SessionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shared instance from the holder; each get() asks CommonModule anew and throws NullPointerException on
 * null.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideSessionProviderFactory implements Factory<SessionProvider> {
  @Override
  public SessionProvider get() {
    return provideSessionProvider();
  }

  // One shared factory, made on the first call when the JVM initializes the holder class.
  public static CommonModule_ProvideSessionProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Nothing here caches, so whether callers see one SessionProvider or several is decided by the
  // module method.
  public static SessionProvider provideSessionProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideSessionProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideSessionProviderFactory INSTANCE = new CommonModule_ProvideSessionProviderFactory();
  }
}
