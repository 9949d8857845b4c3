/*
 * Holds the fully qualified class name used as the lazy class key for KeyModule's provide entry.
 */
package com.brivevia.uav.feature.player;

public final class PlayerStatsOverlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlayerStatsOverlayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel";
}
