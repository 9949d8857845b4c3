/*
 * Holds SyncHistoryViewModel's class name as a string key, plus a field typed to that class.
 */
package com.brivevia.uav.app.ui;

public final class SyncHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.brivevia.uav.app.ui.SyncHistoryViewModel";
  static SyncHistoryViewModel keepFieldType;
}
