/*
 * Holds the fully qualified class name used as the lazy class key for BindsModule's binds entry.
 */
package com.brivevia.uav.feature.player;

public final class PlayerStatsOverlayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlayerStatsOverlayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.player.PlayerStatsOverlayViewModel";
}
