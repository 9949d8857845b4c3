package com.brivevia.uav.feature.airspace.traffic

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * JSON decoding for aircraft track history and photo payloads.
 *
 * [parsePhoto] treats a missing or empty `src` as no photo. Track history is flattened into
 * [TrackFix]es, sorted oldest-first, with rows lacking time or position skipped.
 */
object TracksJson {

    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    /** Parse the track-history payload into oldest-first [TrackFix]es. Tolerates blank
     *  body / missing keys. */
    fun parseHistory(json: String): List<TrackFix> {
        // Blank input returns early because Moshi throws on an empty body; malformed JSON still
        // throws.
        if (json.isBlank()) return emptyList()
        val env = moshi.adapter(HistoryEnvelope::class.java).fromJson(json) ?: return emptyList()
        return (env.fixes ?: emptyList())
            .mapNotNull { f ->
                val t = f.t ?: return@mapNotNull null
                // A fix lacking time, latitude or longitude is dropped, while a missing altitude
                // or ground elevation stays null.
                val lat = f.lat ?: return@mapNotNull null
                val lon = f.lon ?: return@mapNotNull null
                TrackFix(timeMs = t, lat = lat, lon = lon, altM = f.altM, groundM = f.groundM)
            }
            .sortedBy { it.timeMs }
    }

    /** Parse the photo payload; null when the aircraft has no photo (missing/empty `src`).
     *  Tolerates blank body / missing keys. */
    fun parsePhoto(json: String): AircraftPhoto? {
        if (json.isBlank()) return null
        val p = moshi.adapter(PhotoJson::class.java).fromJson(json) ?: return null
        // Both a null and an empty `src` mean no photo; a missing link or credit becomes an empty
        // string.
        val src = p.src.orEmpty()
        if (src.isEmpty()) return null
        return AircraftPhoto(src, p.link.orEmpty(), p.credit.orEmpty())
    }

    /**
     * The Moshi instance has no reflective Kotlin factory, so these classes are read through the
     * adapters this annotation generates.
     */
    @JsonClass(generateAdapter = true)
    data class HistoryEnvelope(
        val fixes: List<HistoryFixJson>?,
    )

    @JsonClass(generateAdapter = true)
    data class HistoryFixJson(
        val t: Long?,
        val lat: Double?,
        val lon: Double?,
        val altM: Int?,
        val groundM: Int?,
    )

    @JsonClass(generateAdapter = true)
    data class PhotoJson(
        val src: String?,
        val link: String?,
        val credit: String?,
    )
}
