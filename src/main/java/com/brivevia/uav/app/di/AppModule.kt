package com.brivevia.uav.app.di

import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.localization.UserId
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * App-wide bindings: the signed-in user's id, read from the session at each call (the
 * localization prefs keep one language per user).
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    @UserId
    fun provideUserIdProvider(sessionProvider: SessionProvider): () -> String =
        { sessionProvider.sharedUserUniqueId.orEmpty() }
}
