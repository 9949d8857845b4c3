package com.brivevia.uav.feature.airspace.traffic

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Pure, platform-free logic for the Tracks drone-traffic overlay. Kept free of Android/MapLibre
 * types so it is trivially unit-testable; the map engine and networking live elsewhere and consume
 * these primitives: altitude colour bands, proximity halos and the vertical-separation cone.
 */
object TrafficMath {

    // ---- Dead reckoning / viewport budget --------------------------------
    const val MAX_DEAD_RECKON_S = 30.0
    const val MAX_VIEW_CELLS = 400
    const val MIN_LIVE_ZOOM = 4.0

    // ---- Altitude tinting -------------------------------------------------
    const val HUE_STEP = 10
    const val ALT_SATURATION = 88
    const val ALT_LIGHTNESS = 53
    // Hue stops in feet: ground → 1k → 3k → 10k → 40k+.
    private val ALT_HUES = listOf(0 to 0.0, 1000 to 41.0, 3000 to 140.0, 10000 to 220.0, 40000 to 300.0)

    const val ICON_ALPHA_MAX = 0.85

    // ---- Proximity halos --------------------------------------------------
    enum class Halo { RED, AMBER }
    const val HALO_RED_FT = 1000.0
    const val HALO_AMBER_FT = 2000.0
    const val HALO_MOVING_KT = 40
    const val HALO_MOVING_KT_HELI = 5
    const val HALO_BLINK_MS = 900L

    // ---- Vertical-separation cone ----------------------------------------
    const val CONE_MAX_FT = 3000.0
    const val CONE_DEEP_RED = 0xFF5A0000.toInt()      // #FF5A0000
    const val HALO_RED = 0xFFFF1A1A.toInt()           // #FF1A1A
    const val HALO_AMBER = 0xFFFFB000.toInt()         // #FFB000

    // ---- Vertical reference ----------------------------------------------
    /** The reference ground elevation is only used within this distance of the reference point. */
    const val REF_GROUND_RANGE_M = 16093.4
    const val FEET_PER_METER = 3.28084
    private const val GROUND_FT = 100.0
    const val METERS_PER_KNOT_SECOND = 0.514444

    data class LatLon(val lat: Double, val lon: Double)

    /** Drift `(lat, lon)` from `observedMs` to `nowMs` at the fix's ground speed / track, for at most
     *  [MAX_DEAD_RECKON_S] seconds. Returns the input unchanged when there's nothing to drift with
     *  (no elapsed time, no speed, or no course). Longitude is NOT normalised here — callers keep it
     *  unwrapped for the renderer. */
    fun project(lat: Double, lon: Double, gsKt: Int, trackDeg: Double?, observedMs: Long, nowMs: Long): LatLon {
        /**
         * Elapsed time is capped at MAX_DEAD_RECKON_S; a fix stamped after nowMs gives a negative
         * value and is returned unmoved.
         */
        val elapsedS = min(MAX_DEAD_RECKON_S, (nowMs - observedMs) / 1000.0)
        if (elapsedS <= 0 || gsKt <= 0 || trackDeg == null) return LatLon(lat, lon)
        val distanceM = gsKt * METERS_PER_KNOT_SECOND * elapsedS
        val rad = Math.toRadians(trackDeg)
        /**
         * 111,320 m per degree. 100 kt for 30 s is about 1543 m, about 0.0139° of latitude when
         * heading north.
         */
        val dLat = (distanceM * cos(rad)) / 111_320.0
        val cosLat = cos(Math.toRadians(lat))
        /**
         * At a pole the longitude step would divide by zero, so the fix is left in place.
         */
        if (cosLat == 0.0) return LatLon(lat, lon)
        val dLon = (distanceM * sin(rad)) / (111_320.0 * cosLat)
        return LatLon(lat + dLat, lon + dLon)
    }

    /** Number of half-degree cells a bbox spans (viewport-budget estimate). Handles antimeridian wrap. */
    fun estimateCells(south: Double, north: Double, west: Double, east: Double): Int {
        // Across the antimeridian east is shifted by 360. West 179 and east -179 give e = 181, so
        // cols = 362 - 358 + 1 = 5.
        val e = if (east < west) east + 360.0 else east
        // Floor counts partly covered cells. South 10.2 and north 11.1 give 22 - 20 + 1 = 3 rows.
        val rows = max(1.0, floor(north / 0.5) - floor(south / 0.5) + 1)
        val cols = max(1.0, floor(e / 0.5) - floor(west / 0.5) + 1)
        return (rows * cols).toInt()
    }

    // ---- Altitude tinting ------------------------------------------------

    /** Piecewise-linear hue for a height in feet, clamped to the last band past FL400. */
    fun altitudeHue(heightFt: Double): Double {
        if (heightFt <= ALT_HUES.first().first) return ALT_HUES.first().second
        for (i in 1 until ALT_HUES.size) {
            val (alt, hue) = ALT_HUES[i]
            if (heightFt <= alt) {
                val (prevAlt, prevHue) = ALT_HUES[i - 1]
                // 2000 ft lies halfway between the 1000 ft stop (41) and the 3000 ft stop (140),
                // so the hue is 90.5.
                val t = (heightFt - prevAlt) / (alt - prevAlt).toDouble()
                return prevHue + t * (hue - prevHue)
            }
        }
        return ALT_HUES.last().second
    }

    /** Height (metres) to colour by: true altitude minus the track's ground, else minus the
     *  reference ground when within range, else the true altitude itself. */
    fun colorHeightM(track: TrafficTrack, refGroundM: Int?, refDistanceM: Double?): Int? {
        val mslM = track.trueAltM ?: return null
        // Unlike alertHeightM, the track's own ground wins over the reference ground here, so tint
        // follows the aircraft's local terrain.
        track.groundM?.let { return mslM - it }
        if (refGroundM != null && refDistanceM != null && refDistanceM <= REF_GROUND_RANGE_M) return mslM - refGroundM
        return mslM
    }

    /** Stable colour-bucket key ("h0", "h10", … or "unk"). Keyed on altitude, not array order. */
    fun colorKeyFor(heightM: Int?): String =
        if (heightM == null) "unk" else "h${(altitudeHue(heightM * FEET_PER_METER) / HUE_STEP).roundToInt() * HUE_STEP}"

    fun colorForKey(key: String): Int {
        if (key == "unk") return hslToArgb(0.0, 0.0, 0.68)
        // Any key that does not parse falls back to the same grey as "unk".
        val hue = key.removePrefix("h").toIntOrNull() ?: return hslToArgb(0.0, 0.0, 0.68)
        return hslToArgb(hue.toDouble(), ALT_SATURATION / 100.0, ALT_LIGHTNESS / 100.0)
    }

    fun iconIdFor(shapeClass: String, colorKey: String): String = "adt_${shapeClass}_$colorKey"

    // ---- Ground / interpolation ------------------------------------------

    /** True when a fix reads as a parked/taxiing aircraft (slow and under [GROUND_FT] above ground);
     *  these stay at their reported position instead of being projected. Drones exempt. */
    fun isOnGround(track: TrafficTrack): Boolean {
        if (track.isDrone || track.gsKt >= HALO_MOVING_KT) return false
        val altM = track.altM ?: return false
        // Without a track ground, altM itself is taken as height above ground.
        val aglFt = ((track.groundM?.let { altM - it } ?: altM) * FEET_PER_METER)
        return aglFt < GROUND_FT
    }

    fun projectTrack(track: TrafficTrack, nowMs: Long): LatLon {
        // Grounded aircraft are drawn at the reported fix, never dead-reckoned.
        if (isOnGround(track)) return LatLon(track.lat, track.lon)
        return project(track.lat, track.lon, track.gsKt, track.trackDeg?.toDouble(), track.observedMs, nowMs)
    }

    // ---- Proximity halos -------------------------------------------------

    /** Vertical gap (same reference as the halo): true altitude minus the reference ground when within
     *  [REF_GROUND_RANGE_M], else minus the track's ground, else the true altitude itself. */
    fun alertHeightM(track: TrafficTrack, refGroundM: Int?, refDistanceM: Double?): Int? {
        val mslM = track.trueAltM ?: return null
        // The reference ground wins over the track's ground here, the reverse of colorHeightM, so
        // halos measure the gap relative to the reference point. Keep predictedHeightM in the same
        // order.
        if (refGroundM != null && refDistanceM != null && refDistanceM <= REF_GROUND_RANGE_M) return mslM - refGroundM
        track.groundM?.let { return mslM - it }
        return mslM
    }

    /** Most alarming tier across the fix and every predicted position (min vertical gap = closest). */
    fun haloFor(track: TrafficTrack, refGroundM: Int?, refDistanceM: Double?, isHelicopter: Boolean): Halo? {
        val altM = track.altM ?: return null
        // A zero or negative altitude at airliner speed is treated as a bad fix and gets no halo.
        if (altM <= 0 && track.gsKt >= HALO_MOVING_KT) return null
        // At or below the moving threshold there is no halo at all: 40 kt normally, 5 kt for
        // helicopters.
        if (track.gsKt <= if (isHelicopter) HALO_MOVING_KT_HELI else HALO_MOVING_KT) return null
        if (!isHelicopter && (altM * FEET_PER_METER) < GROUND_FT && track.gsKt < HALO_MOVING_KT) return null
        val fixHeight = alertHeightM(track, refGroundM, refDistanceM) ?: return null
        var minH = fixHeight
        // The closest predicted gap decides the tier; predictions without an altitude are skipped.
        for (p in track.predictions) {
            val h = predictedHeightM(track, p.altM, refGroundM, refDistanceM) ?: continue
            if (h < minH) minH = h
        }
        val minFt = minH * FEET_PER_METER
        return when {
            minFt < HALO_RED_FT -> Halo.RED
            minFt < HALO_AMBER_FT -> Halo.AMBER
            else -> null
        }
    }

    /** Vertical gap for a predicted altitude using the same MSL/AGL reference as [alertHeightM]. */
    fun predictedHeightM(track: TrafficTrack, predictedAltM: Int?, refGroundM: Int?, refDistanceM: Double?): Int? {
        val pMslM = predictedAltM ?: return null
        if (refGroundM != null && refDistanceM != null && refDistanceM <= REF_GROUND_RANGE_M) return pMslM - refGroundM
        return track.groundM?.let { pMslM - it } ?: pMslM
    }

    // ---- Vertical-separation cone ----------------------------------------

    data class ConeShade(val color: Int, val opacity: Double)

    /** Deep red up to 500 ft, blending to RED by 1000 ft, RED to AMBER from 1000 ft, AMBER fading
     *  out by [CONE_MAX_FT], invisible beyond. */
    fun coneShadeFor(ft: Double): ConeShade = when {
        ft <= 500 -> ConeShade(CONE_DEEP_RED, 0.42)
        /**
         * Opacity runs from 0.42 at 500 ft down towards 0.26 near 1000 ft.
         */
        ft < 1000 -> { val u = (ft - 500) / 500.0; ConeShade(mixColors(CONE_DEEP_RED, HALO_RED, u), (0.26 + (1 - u) * 0.16)) }
        /**
         * u saturates 150 ft in, so the RED-to-AMBER blend is complete by 1150 ft and stays flat
         * AMBER at 0.24 up to 2000 ft; 1075 ft gives an even mix.
         */
        ft < 2000 -> { val u = ((ft - 1000) / 150).coerceAtMost(1.0); ConeShade(mixColors(HALO_RED, HALO_AMBER, u), 0.24) }
        /**
         * Fades linearly from 0.22 at 2000 ft to 0 at CONE_MAX_FT; 2500 ft gives 0.11.
         */
        ft < CONE_MAX_FT -> { val u = (ft - 2000) / 1000.0; ConeShade(HALO_AMBER, 0.22 * (1 - u)) }
        else -> ConeShade(HALO_AMBER, 0.0)
    }

    /** Dot colour for predicted positions: red below 1000 ft, amber below 2000 ft, altitude colour above. */
    fun predictionDotColor(heightM: Int?): Int {
        if (heightM == null) return colorForKey("unk")
        val ft = heightM * FEET_PER_METER
        return when {
            ft < 1000 -> HALO_RED
            ft < 2000 -> HALO_AMBER
            else -> colorForKey(colorKeyFor(heightM))
        }
    }

    private fun mixChannel(from: Int, to: Int, f: Double, shift: Int): Int {
        val a = (from shr shift) and 0xFF
        val b = (to shr shift) and 0xFF
        return (a + (b - a) * f).roundToInt().coerceIn(0, 255)
    }

    private fun mixColors(from: Int, to: Int, f: Double): Int {
        val r = mixChannel(from, to, f, 16)
        val g = mixChannel(from, to, f, 8)
        val b = mixChannel(from, to, f, 0)
        // Alpha is always forced opaque; only RGB is blended.
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    // ---- Geometry helpers -------------------------------------------------

    /** Great-circle distance in metres (haversine). */
    fun distanceM(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
            sin(dLon / 2) * sin(dLon / 2)
        // 6,371,000 m is the mean Earth radius.
        return 6_371_000.0 * 2 * asin(sqrt(a))
    }

    /** Offset `(lat, lon)` by `meters` along `bearingDeg` (small-offset approximation, matches [project]). */
    fun offsetM(lat: Double, lon: Double, bearingDeg: Double, meters: Double): LatLon {
        val rad = Math.toRadians(bearingDeg)
        val dLat = (meters * cos(rad)) / 111_320.0
        val cosLat = cos(Math.toRadians(lat))
        // At a pole only latitude moves.
        val dLon = if (cosLat != 0.0) (meters * sin(rad)) / (111_320.0 * cosLat) else 0.0
        return LatLon(lat + dLat, lon + dLon)
    }

    /** Keep [lon] on the same side of the dateline as [prevLon] (±360 unwrap) so a line doesn't
     *  draw the long way around when it crosses ±180°. */
    fun unwrapLonNear(prevLon: Double?, lon: Double): Double {
        if (prevLon == null) return lon
        var c = lon
        // A previous longitude of 179 and a new one of -179 give 181, so the segment stays short.
        while (c - prevLon > 180.0) c -= 360.0
        while (c - prevLon < -180.0) c += 360.0
        return c
    }

    private fun hslToArgb(h: Double, s: Double, l: Double): Int {
        // Double modulo maps negative hues into [0, 360).
        val hh = ((h % 360.0) + 360.0) % 360.0
        val c = (1 - abs(2 * l - 1)) * s
        val x = c * (1 - abs((hh / 60.0) % 2 - 1))
        val m = l - c / 2
        val (r1, g1, b1) = when {
            hh < 60 -> Triple(c, x, 0.0)
            hh < 120 -> Triple(x, c, 0.0)
            hh < 180 -> Triple(0.0, c, x)
            hh < 240 -> Triple(0.0, x, c)
            hh < 300 -> Triple(x, 0.0, c)
            else -> Triple(c, 0.0, x)
        }
        val r = ((r1 + m) * 255).roundToInt().coerceIn(0, 255)
        val g = ((g1 + m) * 255).roundToInt().coerceIn(0, 255)
        val b = ((b1 + m) * 255).roundToInt().coerceIn(0, 255)
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** Wrap the spread [lon] into [-180, 180) for MapLibre geometry. */
    fun normalizeLon(lon: Double): Double {
        var l = lon
        // Exactly 180 maps to -180, keeping the range half-open.
        while (l >= 180) l -= 360
        while (l < -180) l += 360
        return l
    }

    /** Opacity by last-seen age, fading as the fix gets stale (capped at 0.85). */
    fun opacityForAge(observedMs: Long, nowMs: Long): Double {
        val ageS = (nowMs - observedMs) / 1000.0
        val f = when {
            ageS < 5 -> 1.0
            ageS < 20 -> 0.7
            ageS < 60 -> 0.4
            else -> 0.2
        }
        // A fix 10 s old gets 0.7 × 0.85 = 0.595.
        return f * ICON_ALPHA_MAX
    }

    /** Density-aware tiling: global world scan at low zoom or huge viewports, else bbox streams. */
    fun useWorldTier(zoom: Double, cells: Int): Boolean = zoom < MIN_LIVE_ZOOM || cells > MAX_VIEW_CELLS
}
