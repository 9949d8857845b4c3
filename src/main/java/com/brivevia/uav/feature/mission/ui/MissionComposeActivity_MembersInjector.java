/*
 * Fills four fields of an already-created MissionComposeActivity: injectMembers pulls an image
 * loader, logger, prefs and checklist navigator from its providers and writes each one straight
 * into the activity. Each static inject method sets one field and can be called on its own. The
 * fields are only set once injectMembers runs, so the activity should read them only after that
 * point.
 */
package com.brivevia.uav.feature.mission.ui;

import coil.ImageLoader;

import com.brivevia.uav.core.common.navigation.ChecklistNavigator;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MissionComposeActivity_MembersInjector implements MembersInjector<MissionComposeActivity> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ChecklistNavigator> checklistNavigatorProvider;

  private MissionComposeActivity_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<Logger> loggerProvider, Provider<Prefs> prefsProvider,
      Provider<ChecklistNavigator> checklistNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.loggerProvider = loggerProvider;
    this.prefsProvider = prefsProvider;
    this.checklistNavigatorProvider = checklistNavigatorProvider;
  }

  @Override
  public void injectMembers(MissionComposeActivity instance) {
    // Each provider is asked once per call, in the order image loader, logger, prefs, navigator;
    // if one throws, the fields after it stay unassigned.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectChecklistNavigator(instance, checklistNavigatorProvider.get());
  }

  public static MembersInjector<MissionComposeActivity> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<Logger> loggerProvider,
      Provider<Prefs> prefsProvider, Provider<ChecklistNavigator> checklistNavigatorProvider) {
    return new MissionComposeActivity_MembersInjector(imageLoaderProvider, loggerProvider, prefsProvider, checklistNavigatorProvider);
  }

  public static void injectImageLoader(MissionComposeActivity instance, ImageLoader imageLoader) {
    // This is a direct field write, so the field must be visible to this package, and declaring it
    // private would stop this class from compiling.
    instance.imageLoader = imageLoader;
  }

  public static void injectLogger(MissionComposeActivity instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPrefs(MissionComposeActivity instance, Prefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectChecklistNavigator(MissionComposeActivity instance,
      ChecklistNavigator checklistNavigator) {
    instance.checklistNavigator = checklistNavigator;
  }
}
