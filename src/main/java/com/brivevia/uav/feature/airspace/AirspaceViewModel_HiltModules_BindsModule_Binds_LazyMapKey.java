package com.brivevia.uav.feature.airspace;

/**
 * Pairs the class-name string key for the BindsModule map entry with a static field typed to the
 * keyed class.
 */
public final class AirspaceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AirspaceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.airspace.AirspaceViewModel";
}
