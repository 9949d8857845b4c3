/*
 * Records the class-name string that serves as the lazy map key for BindsModule.binds.
 */
package com.brivevia.uav.feature.airspace.traffic;

public final class TrafficViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TrafficViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.airspace.traffic.TrafficViewModel";
}
