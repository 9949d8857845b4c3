/*
 * Supplies MissionPlanEndpoints to Dagger: each get fetches a Context from its provider and passes
 * it to MissionPlanningApiModule.INSTANCE.provideMissionPlanEndpoints. No endpoints object is kept
 * between calls.
 */
package com.brivevia.uav.feature.mission_planning.di;

import android.content.Context;

import com.brivevia.uav.feature.mission_planning.data.MissionPlanEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory implements Factory<MissionPlanEndpoints> {
  private final Provider<Context> contextProvider;

  private MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MissionPlanEndpoints get() {
    return provideMissionPlanEndpoints(contextProvider.get());
  }

  public static MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory create(
      Provider<Context> contextProvider) {
    return new MissionPlanningApiModule_ProvideMissionPlanEndpointsFactory(contextProvider);
  }

  public static MissionPlanEndpoints provideMissionPlanEndpoints(Context context) {
    // The module's result is checked for null. A null return throws a NullPointerException instead
    // of handing a missing dependency to consumers such as the repository factory.
    return Preconditions.checkNotNullFromProvides(MissionPlanningApiModule.INSTANCE.provideMissionPlanEndpoints(context));
  }
}
