/*
 * Supplies the SettingsProvider from CommonModule. With no dependencies to hold, a single factory
 * object is enough for every caller.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.interfaces.SettingsProvider;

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
public final class CommonModule_ProvideSettingsProviderFactory implements Factory<SettingsProvider> {
  @Override
  public SettingsProvider get() {
    return provideSettingsProvider();
  }

  // Returns the holder's instance, created lazily when the JVM first initializes InstanceHolder.
  public static CommonModule_ProvideSettingsProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Nothing here caches, so whether callers share one SettingsProvider is up to the module method.
  public static SettingsProvider provideSettingsProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideSettingsProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideSettingsProviderFactory INSTANCE = new CommonModule_ProvideSettingsProviderFactory();
  }
}
