/*
 * Converts an android.location.Location to and from a flat map so Moshi can serialize it, writing
 * eight fields in toJson and rebuilding the Location from the same keys in fromJson.
 */
package com.brivevia.uav.core.common.helpers

import android.location.Location
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationAdapter {
    @ToJson
    fun toJson(location: Location): Map<String, Any> {
        return mapOf(
            "latitude" to location.latitude,
            "longitude" to location.longitude,
            "provider" to (location.provider ?: ""),
            "time" to location.time,
            "altitude" to location.altitude,
            "accuracy" to location.accuracy,
            "bearing" to location.bearing,
            "speed" to location.speed,
        )
    }

    // Numbers in the parsed map arrive as Double
    @FromJson
    fun fromJson(json: Map<String, Any>): Location {
        // A null provider was written as an empty string, so it comes back as empty, not null; a
        // missing or non-string key makes the cast throw.
        return Location(json["provider"] as String).apply {
            latitude = json["latitude"] as Double
            longitude = json["longitude"] as Double
            // time was written as a Long but is read back as a Double, so it is narrowed with
            // toLong.
            time = (json["time"] as Double).toLong()
            altitude = json["altitude"] as Double
            accuracy = (json["accuracy"] as Double).toFloat()
            bearing = (json["bearing"] as Double).toFloat()
            speed = (json["speed"] as Double).toFloat()
        }
    }
}
