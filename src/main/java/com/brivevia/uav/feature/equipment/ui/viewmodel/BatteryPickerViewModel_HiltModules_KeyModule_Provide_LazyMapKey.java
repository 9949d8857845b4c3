package com.brivevia.uav.feature.equipment.ui.viewmodel;

/**
 * A utility class to provide the @LazyClassKey String value.
 */
public final class BatteryPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match BatteryPickerViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel";

  // Keep the key type reachable for Proguard.
  @SuppressWarnings("unused")
  static BatteryPickerViewModel keepFieldType;
}
