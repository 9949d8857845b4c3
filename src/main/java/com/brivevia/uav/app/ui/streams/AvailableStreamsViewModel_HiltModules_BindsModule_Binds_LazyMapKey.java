package com.brivevia.uav.app.ui.streams;

/**
 * A utility class to provide quick access to a fully qualified class name string.
 */
public final class AvailableStreamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name; moving or renaming that class requires
   * changing this string.
   */
  public static String lazyClassKeyName = "com.brivevia.uav.app.ui.streams.AvailableStreamsViewModel";

  /**
   * Typed as the view model but never assigned here, so it stays null.
   */
  static AvailableStreamsViewModel keepFieldType;
}
