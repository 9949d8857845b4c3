package com.brivevia.uav.feature.airspace.traffic

/**
 * The info-card payload, built from the current [TrafficTrack] plus the
 * Mavic's own surface height.
 */
data class TrafficDetail(
    val id: String,
    val title: String,
    /** Registration, or null when the track carries none. */
    val registration: String?,
    /** Type designator, or null when the track carries none. */
    val typeDesignator: String?,
    /** The shape class chosen for the type designator. */
    val shapeClass: String,
    val isDrone: Boolean,
    /** Altitude with the baro correction removed, ft. Null when unknown. */
    val altitudeFt: Int?,
    /** Altitude before the baro correction, ft; null without a non-zero correction. */
    val baroAltitudeFt: Int?,
    /** Height above the terrain under the aircraft, ft. Null when unknown. */
    val aboveGroundFt: Int?,
    /** Height above the Mavic's surface, ft (negative → below the Mavic). */
    val aboveYouFt: Int?,
    val verticalRateFpm: Int?,
    val groundSpeedKt: Int,
    val groundSpeedMph: Int,
    val colorArgb: Int,
    val trackDeg: Int?,
    val yawDeg: Int?,
    val batteryPct: Int?,
    /** Model position uncertainty, metres, or null when not positive. */
    val uncertaintyM: Int?,
    /** Predicted heights along the track. */
    val predictions: List<PredictedHeight>,
    /** Seconds since the aircraft's position was last observed. */
    val ageSeconds: Int,
    /** True when the altitude shown is last-known / held, not a fresh reading. */
    val altitudeIsHeld: Boolean,
    val isOnGround: Boolean,
)
