/*
 * Supplies a ChecklistSubmitProvider from CommonModule. The factory takes no dependencies, so one
 * shared factory object serves every caller.
 */
package com.brivevia.uav.core.common.di;

import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider;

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
public final class CommonModule_ProvideChecklistSubmitProviderFactory implements Factory<ChecklistSubmitProvider> {
  @Override
  public ChecklistSubmitProvider get() {
    return provideChecklistSubmitProvider();
  }

  // Gives the same object each call. The nested holder's field is built when the JVM first
  // initializes that class, which happens on the first create().
  public static CommonModule_ProvideChecklistSubmitProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // get() goes through here, so a direct static call and a factory call both return the module's
  // result after the same null check.
  public static ChecklistSubmitProvider provideChecklistSubmitProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideChecklistSubmitProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideChecklistSubmitProviderFactory INSTANCE = new CommonModule_ProvideChecklistSubmitProviderFactory();
  }
}
