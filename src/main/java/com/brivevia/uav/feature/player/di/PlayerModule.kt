package com.brivevia.uav.feature.player.di

import com.brivevia.uav.feature.player.engine.WhepPlayerEngine
import com.brivevia.uav.feature.player.engine.WhepPlayerEngineImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * DI module for the WHEP video player.
 *
 * Binds [WhepPlayerEngine] → [WhepPlayerEngineImpl] as a singleton.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PlayerModule {

    @Binds
    @Singleton
    abstract fun bindWhepPlayerEngine(impl: WhepPlayerEngineImpl): WhepPlayerEngine
}
