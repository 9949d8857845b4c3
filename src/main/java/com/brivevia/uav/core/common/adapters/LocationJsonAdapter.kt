/*
 * Converts an android Location into a flat map of eight fields and back, and Moshi serializes that
 * map. The reverse path casts every numeric value to Double, because Moshi reads JSON numbers in
 * untyped maps as Double. It then narrows time to Long and accuracy, bearing and speed to Float.
 */
package com.brivevia.uav.core.common.adapters

import android.location.Location
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LocationJsonAdapter {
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

    @FromJson
    fun fromJson(json: Map<String, Any>): Location {
        // A missing key or a value of another type makes its cast throw, so a partial object is
        // rejected.
        val provider = json["provider"] as String
        return Location(provider).apply {
            latitude = json["latitude"] as Double
            longitude = json["longitude"] as Double
            time = (json["time"] as Double).toLong()
            altitude = json["altitude"] as Double
            accuracy = (json["accuracy"] as Double).toFloat()
            bearing = (json["bearing"] as Double).toFloat()
            speed = (json["speed"] as Double).toFloat()
        }
    }
}
