/*
 * Supplies BundledDefaultSteps by passing the Context from its provider to the constructor. Each
 * get call builds a new instance, and newInstance allows the same construction without a provider.
 */
package com.brivevia.uav.feature.mission_planning.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BundledDefaultSteps_Factory implements Factory<BundledDefaultSteps> {
  private final Provider<Context> contextProvider;

  private BundledDefaultSteps_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BundledDefaultSteps get() {
    return newInstance(contextProvider.get());
  }

  public static BundledDefaultSteps_Factory create(Provider<Context> contextProvider) {
    return new BundledDefaultSteps_Factory(contextProvider);
  }

  public static BundledDefaultSteps newInstance(Context context) {
    return new BundledDefaultSteps(context);
  }
}
