/*
 * Builds one app-wide TracksClient for Dagger from an OkHttp client passed through
 * LegacyTrustAnchors.applyIfNeeded, the tracks_home string resource and a user-hash supplier.
 */
package com.brivevia.uav.feature.airspace.traffic

import android.app.Application
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.network.LegacyTrustAnchors
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * Tracks dependencies. [TracksClient] is provided as an app-wide `@Singleton`.
 */
@Module
object TrafficModule {

    /**
     * The user hash is passed as a lambda, so it is read each time TracksClient invokes it rather
     * than being fixed when this singleton is created.
     */
    @Provides
    @Singleton
    fun provideTracksClient(context: Application, sessionProvider: SessionProvider): TracksClient =
        TracksClient(
            LegacyTrustAnchors.applyIfNeeded(OkHttpClient.Builder()).build(),
            context.resources.getString(R.string.tracks_home),
            { sessionProvider.sharedUserHash },
        )
}
