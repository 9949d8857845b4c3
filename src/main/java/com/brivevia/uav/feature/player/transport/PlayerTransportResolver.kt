package com.brivevia.uav.feature.player.transport

import com.brivevia.uav.core.common.models.StreamMediaInfo
import com.brivevia.uav.core.webrtc.WebRtcConfig
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities
import javax.inject.Inject
import javax.inject.Singleton

// Decides whether a stream should play over WebRTC/WHEP or fall back to
// RTMP. WHEP is only chosen when playback over WebRTC is enabled, the
// server's capabilities support WebRTC and the item has a WHEP URL.
@Singleton
class PlayerTransportResolver @Inject constructor(
    private val webRtcConfig: WebRtcConfig,
    private val capabilities: WebRtcCapabilities,
) {
    /**
     * Returns null only when the item has no streaming URL, because even a WHEP result needs it as
     * its fallback.
     */
    fun resolve(item: StreamMediaInfo): PlayerTransport? {
        val streamingUrl = item.streamingUrl ?: return null
        if (!webRtcConfig.playEnabled) {
            return PlayerTransport.Rtmp(url = streamingUrl, isLive = item.isLive)
        }
        val whepUrl = item.webrtcWhepUrl
        // An empty WHEP URL counts as absent, so that item still plays over RTMP.
        if (capabilities.serverSupportsWebRtc(item.rtmpServerCapabilities) && !whepUrl.isNullOrEmpty()) {
            return PlayerTransport.Whep(
                url = whepUrl,
                rtmpFallbackUrl = streamingUrl,
                rtmpFallbackIsLive = item.isLive,
            )
        }
        return PlayerTransport.Rtmp(url = streamingUrl, isLive = item.isLive)
    }
}
