/*
 * Records the class-name string used as the lazy map key for KeyModule.provide, with the same
 * value as the BindsModule key holder.
 */
package com.brivevia.uav.feature.airspace.traffic;

public final class TrafficViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TrafficViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.airspace.traffic.TrafficViewModel";
}
