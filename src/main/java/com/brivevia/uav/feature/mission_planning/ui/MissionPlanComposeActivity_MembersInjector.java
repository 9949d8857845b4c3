/*
 * Injects a ChecklistNavigator and a coil ImageLoader into a MissionPlanComposeActivity.
 * injectMembers pulls one value from each provider and assigns it through the static helpers,
 * which write the activity fields directly. Those fields therefore have to stay visible from this
 * package.
 */
package com.brivevia.uav.feature.mission_planning.ui;

import coil.ImageLoader;

import com.brivevia.uav.core.common.navigation.ChecklistNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MissionPlanComposeActivity_MembersInjector implements MembersInjector<MissionPlanComposeActivity> {
  private final Provider<ChecklistNavigator> checklistNavigatorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private MissionPlanComposeActivity_MembersInjector(
      Provider<ChecklistNavigator> checklistNavigatorProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.checklistNavigatorProvider = checklistNavigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(MissionPlanComposeActivity instance) {
    // The navigator is set before the image loader, and each value comes from a fresh provider
    // lookup per injection.
    injectChecklistNavigator(instance, checklistNavigatorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static MembersInjector<MissionPlanComposeActivity> create(
      Provider<ChecklistNavigator> checklistNavigatorProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new MissionPlanComposeActivity_MembersInjector(checklistNavigatorProvider, imageLoaderProvider);
  }

  /**
   * Static, so a caller holding a ready navigator can set the field without creating an injector.
   */
  public static void injectChecklistNavigator(MissionPlanComposeActivity instance,
      ChecklistNavigator checklistNavigator) {
    instance.checklistNavigator = checklistNavigator;
  }

  public static void injectImageLoader(MissionPlanComposeActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
