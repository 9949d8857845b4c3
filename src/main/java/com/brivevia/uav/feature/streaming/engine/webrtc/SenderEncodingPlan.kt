package com.brivevia.uav.feature.streaming.engine.webrtc

/**
 * Planned encoding parameters for the RTP video sender.
 */
data class SenderEncodingPlan(
    val minBitrateBps: Int,
    val startBitrateBps: Int,
    val maxBitrateBps: Int,
    /** null when the configured framerate is <= 0 */
    val maxFramerate: Int?,
)
