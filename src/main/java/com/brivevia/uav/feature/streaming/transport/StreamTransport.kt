package com.brivevia.uav.feature.streaming.transport

import com.brivevia.uav.core.common.models.WebRtcServerConfig

/**
 * The transport the app will use for a given streaming session. [Whip] carries the resolved
 * endpoint; [Rtmp] is the fallback when the server isn't WebRTC-capable or no WHIP URL can be
 * built.
 */
sealed interface StreamTransport {
    data class Rtmp(val url: String) : StreamTransport

    data class Whip(
        val url: String,
        val isServerDriven: Boolean = false,
        val serverConfig: WebRtcServerConfig? = null,
        val rtmpFallbackUrl: String? = null,
    ) : StreamTransport
}
