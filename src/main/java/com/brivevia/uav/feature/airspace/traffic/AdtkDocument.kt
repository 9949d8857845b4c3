package com.brivevia.uav.feature.airspace.traffic

/**
 * One decoded ADTK frame: its generation time and this tick's tracks.
 * A valid document may carry ZERO tracks — that is a legitimate
 * empty radar, not an error.
 */
data class AdtkDocument(
    val generatedMs: Long,
    val tracks: List<TrafficTrack>,
)
