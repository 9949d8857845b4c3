/*
 * Holds SettingsViewModel's fully qualified class name as the lazy class key for the KeyModule
 * entry.
 */
package com.brivevia.uav.app.activity.viewmodel;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.app.activity.viewmodel.SettingsViewModel";
}
