/*
 * Provides PlayerSettingsStore as a singleton whose fillStretchEnabled property keeps no value of
 * its own. Every read and write goes straight to AppSettings, so the player feature and
 * AppSettings always see the same setting.
 */
package com.brivevia.uav.app.di

import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.feature.player.PlayerSettingsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides [PlayerSettingsStore] by delegating to [AppSettings].
 */
@Module
@InstallIn(SingletonComponent::class)
object PlayerSettingsModule {

    @Provides
    @Singleton
    fun providePlayerSettingsStore(): PlayerSettingsStore =
        object : PlayerSettingsStore {
            override var fillStretchEnabled: Boolean
                get() = AppSettings.isPlayerFillStretchEnabled()
                set(value) = AppSettings.setPlayerFillStretchEnabled(value)
        }
}
