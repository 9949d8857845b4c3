package com.brivevia.uav.core.webrtc.capability

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Decides whether the server advertises WebRTC support from its capability
 * string (space/comma/tab-separated tokens).
 *
 *   - token `webrtc1` → server declared WebRTC capable.
 *   - absent          → assume NOT capable.
 */
@Singleton
class WebRtcCapabilities @Inject constructor() {

    /**
     * Returns true only when the server's capability token set explicitly
     * includes `webrtc1` (case-insensitive).
     */
    fun serverSupportsWebRtc(capabilities: String?): Boolean {
        if (capabilities == null) return false
        // Consecutive separators yield empty tokens that never match; for example "h264, webrtc1"
        // splits into "h264", "", "webrtc1" and returns true.
        return capabilities
            .split(' ', ',', '\t')
            .any { it.trim().equals(WEBRTC_TOKEN, ignoreCase = true) }
    }

    private companion object {
        const val WEBRTC_TOKEN = "webrtc1"
    }
}
