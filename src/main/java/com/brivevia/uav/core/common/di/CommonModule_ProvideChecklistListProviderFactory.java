/*
 * Hands out the ChecklistListProvider that CommonModule returns. There are no inputs, so one
 * factory instance serves every caller of create().
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.interfaces.ChecklistListProvider;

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
public final class CommonModule_ProvideChecklistListProviderFactory implements Factory<ChecklistListProvider> {
  @Override
  public ChecklistListProvider get() {
    return provideChecklistListProvider();
  }

  // Returns the same factory object on every call. The JVM initializes the holder class once, on
  // first use, so the instance is made lazily.
  public static CommonModule_ProvideChecklistListProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // get() routes through here, so a factory call and a direct static call pass the same null
  // check.
  public static ChecklistListProvider provideChecklistListProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideChecklistListProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideChecklistListProviderFactory INSTANCE = new CommonModule_ProvideChecklistListProviderFactory();
  }
}
