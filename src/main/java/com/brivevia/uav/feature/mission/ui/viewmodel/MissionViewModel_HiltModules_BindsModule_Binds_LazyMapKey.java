/*
 * Holds the class name string used as the BindsModule map key, together with a null
 * MissionViewModel-typed field.
 */
package com.brivevia.uav.feature.mission.ui.viewmodel;

public final class MissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MissionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel";
}
