package com.brivevia.uav.feature.airspace.traffic

import kotlin.math.roundToInt

/**
 * Builds a [TrafficDetail] from a track plus the Mavic's live surface height.
 * Centralises the metre→feet conversions so the card, the label, and the
 * colour bucketing can never disagree.
 */
object TrafficDetailBuilder {

    /** Max age of a held altitude before we stop showing it (15 s). */
    const val ALTITUDE_HOLD_MS = 15_000L

    /**
     * Statute miles per knot. For example, 120 kt × 1.15078 = 138.09, shown as 138 mph.
     */
    private const val MPH_PER_KNOT = 1.15078

    /** A touchdown ETA above this many seconds is not called. */
    private const val LANDING_ETA_MAX_S = 150.0

    /** Predicted height ≤ this many metres above the ground counts as landed. */
    private const val TOUCHDOWN_TOLERANCE_M = 1

    /**
     * @param refGroundM  Height of the Mavic's surface (null = unknown →
     *   "above you" is blank).
     * @param refDistanceM  The Mavic's distance from this track; "above you"
     *   is only shown when it is within 10 statute miles.
     * @param held  A last-known altitude for the card's Altitude row; null or
     *   over [ALTITUDE_HOLD_MS] old means a live fix is required.
     */
    fun build(
        track: TrafficTrack,
        refGroundM: Int?,
        refDistanceM: Double?,
        nowMs: Long,
        held: HeldAltitude? = null,
    ): TrafficDetail {
        // Use the last-known altitude while the track has none and the hold is fresh.
        val holdUsable = track.altM == null && held != null &&
            (nowMs - held.atMs) < ALTITUDE_HOLD_MS
        // holdUsable implies held is non-null, so these !! never throw. A live track altitude
        // always wins over the hold.
        val alt = if (holdUsable) held!!.altM else track.altM
        // A hold without its own ground falls back to the track's ground.
        val ground = if (holdUsable) (held!!.groundM ?: track.groundM) else track.groundM

        // Colour/display altitude: the altitude with the baro correction removed.
        val colorAltM = alt?.minus(track.baroCorrM ?: 0)

        // "Above you" only when the Mavic's ground is known and it is within
        // 10 statute miles (16093.4 m) of the aircraft.
        val sameArea = refGroundM != null && refDistanceM != null &&
            refDistanceM <= TrafficMath.REF_GROUND_RANGE_M

        // The title falls back from callsign to registration to id. Age is clamped at 0 when
        // observedMs is later than nowMs.
        return TrafficDetail(
            id = track.id,
            title = track.callsign.ifEmpty { track.reg.ifEmpty { track.id } },
            registration = track.reg.ifEmpty { null },
            typeDesignator = track.typeDesignator.ifEmpty { null },
            shapeClass = AircraftShapes.shapeClassFor(track.typeDesignator),
            isDrone = track.isDrone,
            altitudeFt = colorAltM?.let { toFeet(it) },
            // The uncorrected altitude is shown only when a non-zero correction exists.
            baroAltitudeFt = if (track.baroCorrM != null &&
                track.baroCorrM != 0 && alt != null
            ) toFeet(alt) else null,
            aboveGroundFt = if (colorAltM != null && ground != null) toFeet(colorAltM - ground) else null,
            aboveYouFt = if (colorAltM != null && sameArea) toFeet(colorAltM - refGroundM!!) else null,
            verticalRateFpm = track.vRateFpm,
            groundSpeedKt = track.gsKt,
            groundSpeedMph = (track.gsKt * MPH_PER_KNOT).roundToInt(),
            colorArgb = TrafficMath.colorForKey(
                TrafficMath.colorKeyFor(TrafficMath.colorHeightM(track, refGroundM, refDistanceM)),
            ),
            trackDeg = track.trackDeg,
            yawDeg = track.yawDeg,
            batteryPct = track.battPct,
            uncertaintyM = track.uncertaintyM.takeIf { it > 0 },
            // Each predicted dot carries its height above this aircraft's
            // ground + a landed flag; repeated landed dots collapse to one.
            predictions = dropLandingRepeats(track.predictions.map { p ->
                val aboveGround = p.altM?.minus(track.groundM ?: 0)
                // The landed flag and the height above ground use the track's own groundM, not the
                // held ground. Unknown ground counts as 0 m for the height.
                val landed = isTouchdown(track, p.altM)
                PredictedHeight(
                    p.secAhead,
                    aboveGround?.let { toFeet(it) },
                    landed,
                    // A landed dot carries the touchdown ETA.
                    landingSeconds = if (landed) {
                        // Uses the aircraft's current altitude and ground (possibly held), not
                        // this dot's predicted altitude, so every landed dot gets the same ETA.
                        // Only the first landed dot survives dropLandingRepeats.
                        secondsToTouchdown(colorAltM, ground, track.vRateFpm)
                    } else {
                        null
                    },
                    colorArgb = TrafficMath.predictionDotColor(aboveGround),
                )
            }),
            ageSeconds = ((nowMs - track.observedMs) / 1000).coerceAtLeast(0).toInt(),
            altitudeIsHeld = holdUsable,
            isOnGround = TrafficMath.isOnGround(track),
        )
    }

    /**
     * Keeps the first landed dot and every non-landed dot, dropping later
     * landed repeats.
     */
    private fun dropLandingRepeats(items: List<PredictedHeight>): List<PredictedHeight> =
        items.filterIndexed { i, h -> !h.isLanding || items.indexOfFirst { it.isLanding } == i }

    /**
     * Estimated seconds until landing, or null when it can't be called.
     *
     * @return seconds, rounded to 5 s (at least 5), or null when the aircraft
     *         isn't descending, its height over the ground isn't positive or
     *         known, or the ETA is beyond [LANDING_ETA_MAX_S].
     */
    internal fun secondsToTouchdown(trueAltM: Int?, groundM: Int?, vRateFpm: Int?): Int? {
        // A level or climbing rate returns null. Because of this, descentFpm is always positive
        // and the division below never divides by zero.
        if (vRateFpm == null || vRateFpm >= 0 || trueAltM == null) return null
        val descentFpm = -vRateFpm
        // An unknown ground is treated as 0 m.
        val heightFt = (trueAltM - (groundM ?: 0)) * TrafficMath.FEET_PER_METER
        if (heightFt <= 0.0) return null
        val eta = heightFt / descentFpm * 60.0
        if (eta > LANDING_ETA_MAX_S) return null
        // Rounds to the nearest 5 s with a 5 s minimum. For example, 100 m is 328.08 ft, and at
        // -500 fpm that gives 39.4 s, which becomes 40. An ETA of 1 s would round to 0 and is
        // raised to 5.
        return ((eta / 5).roundToInt() * 5).coerceAtLeast(5)
    }

    /**
     * True when the track's ground is known and the predicted altitude is at
     * most that ground + [TOUCHDOWN_TOLERANCE_M].
     */
    internal fun isTouchdown(track: TrafficTrack, predictedAltM: Int?): Boolean {
        val groundM = track.groundM ?: return false
        // With ground 200 m, a predicted 201 m counts as landed and 202 m does not.
        return predictedAltM != null && predictedAltM <= groundM + TOUCHDOWN_TOLERANCE_M
    }

    /**
     * For example, 100 m × 3.28084 = 328.08, which rounds to 328 ft.
     */
    private fun toFeet(m: Int): Int = (m * TrafficMath.FEET_PER_METER).roundToInt()
}
