/*
 * Declares the single method used to fill a MissionComposeActivity's injected fields.
 */
package com.brivevia.uav.feature.mission.ui;

public interface MissionComposeActivity_GeneratedInjector {
  void injectMissionComposeActivity(MissionComposeActivity missionComposeActivity);
}
