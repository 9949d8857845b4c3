package com.brivevia.uav.feature.airspace.traffic

/**
 * One track of the traffic snapshot: position, altitude, course, ground
 * speed, shape code and observation time.
 */
data class WorldTrack(
    val id: String,
    val lat: Double,
    val lon: Double,
    val altM: Int?,
    val trackDeg: Double?,
    val gsKt: Int,
    val shapeCode: Int,
    val observedMs: Long,
)
