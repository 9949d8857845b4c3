package com.brivevia.uav.feature.airspace.traffic

/**
 * One point on an aircraft's forward projection.
 */
data class TrackPrediction(
    /** Seconds ahead of now. */
    val secAhead: Int,
    val lat: Double,
    val lon: Double,
    /** Predicted altitude in metres, or null when unknown. */
    val altM: Int?,
)
