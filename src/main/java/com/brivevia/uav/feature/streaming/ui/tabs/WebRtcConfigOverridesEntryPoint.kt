package com.brivevia.uav.feature.streaming.ui.tabs

import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt entry point that exposes the [WebRtcConfigOverridesHolder]
 * to the live-view composables.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface WebRtcConfigOverridesEntryPoint {
    /**
     * Resolved from the SingletonComponent, so only application-level bindings can supply this
     * holder.
     */
    fun overridesHolder(): WebRtcConfigOverridesHolder
}
