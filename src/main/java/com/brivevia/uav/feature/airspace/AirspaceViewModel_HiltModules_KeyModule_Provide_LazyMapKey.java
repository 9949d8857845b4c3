package com.brivevia.uav.feature.airspace;

/**
 * Gives the KeyModule map entry the same class-name key as the BindsModule entry, alongside a
 * static field typed to the keyed class.
 */
public final class AirspaceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AirspaceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.airspace.AirspaceViewModel";
}
