/*
 * Holds the class name string used as the KeyModule map key, together with a null
 * MissionViewModel-typed field.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel;

public final class MissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MissionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel";
}
