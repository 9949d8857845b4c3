/*
 * Hands out the PlayerSettingsStore built by PlayerSettingsModule.INSTANCE, and
 * checkNotNullFromProvides rejects a null result.
 */
package com.brivevia.uav.app.di;

import com.brivevia.uav.feature.player.PlayerSettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerSettingsModule_ProvidePlayerSettingsStoreFactory implements Factory<PlayerSettingsStore> {
  @Override
  public PlayerSettingsStore get() {
    return providePlayerSettingsStore();
  }

  /**
   * The factory has no dependencies, so every create() call returns one shared instance.
   */
  public static PlayerSettingsModule_ProvidePlayerSettingsStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayerSettingsStore providePlayerSettingsStore() {
    return Preconditions.checkNotNullFromProvides(PlayerSettingsModule.INSTANCE.providePlayerSettingsStore());
  }

  /**
   * The holder class defers building that instance until create() is first called.
   */
  private static final class InstanceHolder {
    static final PlayerSettingsModule_ProvidePlayerSettingsStoreFactory INSTANCE = new PlayerSettingsModule_ProvidePlayerSettingsStoreFactory();
  }
}
