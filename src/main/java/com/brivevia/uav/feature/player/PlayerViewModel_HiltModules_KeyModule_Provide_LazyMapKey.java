/*
 * Keeps the fully qualified class name that serves as the lazy class key for KeyModule's provide
 * entry.
 */
package com.brivevia.uav.feature.player;

public final class PlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.player.PlayerViewModel";
}
