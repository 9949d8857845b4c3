/*
 * Declares the one method that injects dependencies into a MissionPlanComposeActivity.
 */
package com.brivevia.uav.feature.mission_planning.ui;

public interface MissionPlanComposeActivity_GeneratedInjector {
  void injectMissionPlanComposeActivity(MissionPlanComposeActivity activity);
}
