package com.brivevia.uav.feature.equipment.ui.viewmodel;

/**
 * A utility class to provide the @LazyClassKey String value.
 */
public final class EquipmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match EquipmentViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel";

  // Keep the key type reachable for Proguard.
  @SuppressWarnings("unused")
  static EquipmentViewModel keepFieldType;
}
