/*
 * Class-name key for KeyModule's lazy marker binding; the static field references
 * LocationViewModel's type.
 */
package com.brivevia.uav.core.common.location;

public final class LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LocationViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.brivevia.uav.core.common.location.LocationViewModel";
}
