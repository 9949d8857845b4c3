package com.brivevia.uav.feature.airspace.traffic

/**
 * One position fix from an aircraft's track history.
 */
data class TrackFix(
    /** Epoch milliseconds. */
    val timeMs: Long,
    val lat: Double,
    val lon: Double,
    /** Altitude in metres, or null when the fix has none. */
    val altM: Int?,
    /** Ground elevation in metres, or null when unknown. */
    val groundM: Int?,
)
