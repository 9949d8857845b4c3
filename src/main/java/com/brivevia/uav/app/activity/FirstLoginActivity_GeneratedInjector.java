/*
 * Hilt-generated entry point through which the activity component injects FirstLoginActivity's
 * dependencies.
 */
package com.brivevia.uav.app.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FirstLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FirstLoginActivity_GeneratedInjector {
  /**
   * Performs field injection on the given activity instance.
   */
  void injectFirstLoginActivity(FirstLoginActivity firstLoginActivity);
}
