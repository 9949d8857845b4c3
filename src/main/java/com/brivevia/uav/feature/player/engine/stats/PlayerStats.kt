package com.brivevia.uav.feature.player.engine.stats

/**
 * One snapshot of WebRTC inbound video stats. Bitrate and packet loss
 * percent are derived from the deltas between two consecutive
 * RTCStats reports.
 */
data class PlayerStats(
    val widthPx: Int,
    val heightPx: Int,
    val framesPerSecond: Double,
    val codec: String,
    val bitrateBps: Long,
    val packetsLostPercent: Double,
    val jitterMs: Double,
)
