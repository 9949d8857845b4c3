/*
 * Holds StreamViewModel's fully qualified class name as the string key for BindsModule's lazy map
 * entry.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel;

public final class StreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel";

  static StreamViewModel keepFieldType;
}
