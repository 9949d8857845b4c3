/*
 * Holds the class name string that serves as the lazy key for the KeyModule map entry.
 */
package com.brivevia.uav.feature.mission_planning.ui;

public final class MissionPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel";

  static MissionPlanViewModel keepFieldType;
}
