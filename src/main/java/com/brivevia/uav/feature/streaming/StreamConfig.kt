/*
 * Bundles immutable streaming settings, including a nullable RTMP URL and output frame dimensions,
 * into one value.
 */
package com.brivevia.uav.feature.streaming

internal data class StreamConfig(
    val resultCode: Int,
    val audioEnabled: Boolean,
    val autoBWEnabled: Boolean,
    val rtmpUrl: String?,
    val timeGapFromServer: Long,
    val streamWidth: Int,
    val streamHeight: Int
)
