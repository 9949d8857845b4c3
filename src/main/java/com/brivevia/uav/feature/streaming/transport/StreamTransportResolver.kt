package com.brivevia.uav.feature.streaming.transport

import com.brivevia.uav.core.common.models.StreamingInfoResponse
import com.brivevia.uav.core.webrtc.WebRtcConfig
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides the [StreamTransport] for a streaming session. WebRTC is used whenever the server
 * can do it; local config supplies the host used when the server doesn't hand us a ready-made
 * WHIP URL.
 *
 * Resolution:
 *  1. No RTMP play URL and no streaming URL → null (nothing to stream).
 *  2. Server isn't WebRTC-capable → RTMP.
 *  3. Server-driven WHIP URL → [StreamTransport.Whip], used as-is with the server's
 *     [com.brivevia.uav.core.common.models.WebRtcServerConfig].
 *  4. Else rewrite RTMP → WHIP using the local host override ([WebRtcConfig.hostOverride]) → Whip.
 *  5. Else → RTMP.
 */
@Singleton
class StreamTransportResolver
    @Inject
    constructor(
        private val webRtcConfig: WebRtcConfig,
        private val capabilities: WebRtcCapabilities,
    ) {
        fun resolve(info: StreamingInfoResponse): StreamTransport? {
            val rtmpUrl = info.data.rtmpPlayUrl ?: info.data.streamingUrl ?: return null

            if (!capabilities.serverSupportsWebRtc(info.data.rtmpServerCapabilities)) {
                return StreamTransport.Rtmp(rtmpUrl)
            }

            // Trust a server-driven WHIP URL as-is.
            val serverWhip = info.data.webrtcWhipUrl
            if (!serverWhip.isNullOrEmpty()) {
                return StreamTransport.Whip(
                    url = serverWhip,
                    isServerDriven = true,
                    serverConfig = info.data.webrtcConfig,
                    rtmpFallbackUrl = rtmpUrl,
                )
            }

            rewriteRtmpToWhip(rtmpUrl, webRtcConfig.hostOverride)?.let { whipUrl ->
                return StreamTransport.Whip(
                    url = whipUrl,
                    isServerDriven = false,
                    serverConfig = info.data.webrtcConfig,
                    rtmpFallbackUrl = rtmpUrl,
                )
            }

            return StreamTransport.Rtmp(rtmpUrl)
        }
    }
