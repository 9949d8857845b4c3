/*
 * Models the two playback transports: WHEP with an optional RTMP fallback, or plain RTMP.
 */
package com.brivevia.uav.feature.player.transport

sealed interface PlayerTransport {
    /**
     * With no fallback given, the fallback URL is null and its live flag is false.
     */
    data class Whep(
        val url: String,
        val rtmpFallbackUrl: String? = null,
        val rtmpFallbackIsLive: Boolean = false,
    ) : PlayerTransport

    data class Rtmp(
        val url: String,
        val isLive: Boolean,
    ) : PlayerTransport
}
