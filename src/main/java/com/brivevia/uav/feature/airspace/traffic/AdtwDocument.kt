package com.brivevia.uav.feature.airspace.traffic

/**
 * One decoded ADTW frame. Like ADTK it may carry zero aircraft — an
 * empty list is a legitimate empty picture, not an error.
 */
data class AdtwDocument(
    val generatedMs: Long,
    val tracks: List<WorldTrack>,
)
