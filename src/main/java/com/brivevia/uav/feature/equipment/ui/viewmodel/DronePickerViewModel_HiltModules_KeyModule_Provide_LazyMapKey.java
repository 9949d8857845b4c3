package com.brivevia.uav.feature.equipment.ui.viewmodel;

/**
 * A utility class to provide the @LazyClassKey String value.
 */
public final class DronePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match DronePickerViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.feature.equipment.ui.viewmodel.DronePickerViewModel";

  // Keep the key type reachable for Proguard.
  @SuppressWarnings("unused")
  static DronePickerViewModel keepFieldType;
}
