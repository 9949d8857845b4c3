package com.brivevia.uav.feature.airspace.traffic

/**
 * One moving aircraft or drone, with its position, altitude, speed and
 * heading, when it was observed, and its forecast [predictions].
 */
data class TrafficTrack(
    val id: String,
    /** [SOURCE_AIRCRAFT] or [SOURCE_DRONE]. */
    val source: Int,
    val altRef: Int,
    val lat: Double,
    val lon: Double,
    val altM: Int?,
    val gsKt: Int,
    val trackDeg: Int?,
    val yawDeg: Int?,
    val battPct: Int?,
    val uncertaintyM: Int,
    val observedMs: Long,
    val obsExact: Boolean,
    val callsign: String,
    val reg: String,
    val typeDesignator: String,
    val groundM: Int?,
    val vRateFpm: Int?,
    val predictions: List<TrackPrediction> = emptyList(),
    val coneHalfDeg: Int? = null,
    /** Correction subtracted from [altM] to give [trueAltM]. */
    val baroCorrM: Int? = null,
    val pilotId: Int? = null,
) {
    /** [altM] with [baroCorrM] subtracted (none when absent); null when [altM] is null. */
    val trueAltM: Int? get() = altM?.minus(baroCorrM ?: 0)

    /**
     * True only when source equals SOURCE_DRONE, so any other code, including values outside the
     * two constants, reads as not a drone.
     */
    val isDrone: Boolean get() = source == SOURCE_DRONE

    companion object {
        /**
         * These codes must stay distinct, because isDrone tells the two sources apart by source
         * alone.
         */
        const val SOURCE_AIRCRAFT = 1
        const val SOURCE_DRONE = 2
    }
}
