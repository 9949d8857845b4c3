/*
 * Declares the one hook through which Hilt fills in a ChecklistFlowActivity's members.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow;

public interface ChecklistFlowActivity_GeneratedInjector {
  void injectChecklistFlowActivity(ChecklistFlowActivity checklistFlowActivity);
}
