/*
 * Keeps the fully qualified class name that serves as the lazy class key for BindsModule's binds
 * entry.
 */
package com.brivevia.uav.feature.player;

public final class PlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlayerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.brivevia.uav.feature.player.PlayerViewModel";
}
