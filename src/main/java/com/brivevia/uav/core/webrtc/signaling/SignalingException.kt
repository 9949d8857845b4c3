package com.brivevia.uav.core.webrtc.signaling

/**
 * Thrown by [HttpSdpSignalingClient] when the SDP POST fails (non-2xx
 * response, empty body, or network error). Captures the HTTP status when
 * available.
 */
class SignalingException(
    message: String,
    /** HTTP status code from the SDP POST, or null for a network-level failure. */
    val httpCode: Int?,
) : Exception(message)
