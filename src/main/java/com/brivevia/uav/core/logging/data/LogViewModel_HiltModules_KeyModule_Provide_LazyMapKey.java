package com.brivevia.uav.core.logging.data;

public final class LogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match LogViewModel's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.core.logging.data.LogViewModel";

  static LogViewModel keepFieldType;
}
