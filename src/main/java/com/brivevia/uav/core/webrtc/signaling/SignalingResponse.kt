/*
 * Pairs an answer SDP string with a resource location that may be null.
 */
package com.brivevia.uav.core.webrtc.signaling

data class SignalingResponse(
    val answerSdp: String,
    val resourceLocation: String?
)
