/*
 * Stores the class name used as the lazy map key for the KeyModule Boolean binding.
 */
package com.brivevia.uav.core.common.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NetworkStateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.core.common.ui.NetworkStateViewModel";
}
