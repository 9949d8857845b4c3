package com.brivevia.uav.app.ui.demo;

/**
 * A utility class to provide quick access to a fully qualified class name string.
 */
public final class LocalizationDemoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name; moving or renaming that class requires
   * changing this string.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.app.ui.demo.LocalizationDemoViewModel";

  /**
   * Typed as the view model but never assigned here, so it stays null.
   */
  static LocalizationDemoViewModel keepFieldType;
}
