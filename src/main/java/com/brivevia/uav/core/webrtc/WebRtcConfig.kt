package com.brivevia.uav.core.webrtc

/**
 * Configuration for the WebRTC play path: whether to attempt WebRTC play and
 * which media router host to use.
 */
data class WebRtcConfig(
    /** Master switch for the WebRTC play path. */
    val playEnabled: Boolean,
    /**
     * Override for the `<host>:<port>` of the WebRTC media router used as the
     * HTTP-SDP signaling/play endpoint.
     */
    val hostOverride: String,
)
