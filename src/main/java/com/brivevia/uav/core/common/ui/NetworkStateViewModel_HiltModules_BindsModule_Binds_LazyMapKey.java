/*
 * Stores the class name that serves as the lazy map key for the ViewModel binding.
 */
package com.brivevia.uav.core.common.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkStateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NetworkStateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.core.common.ui.NetworkStateViewModel";
}
