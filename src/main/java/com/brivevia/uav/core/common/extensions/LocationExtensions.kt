/*
 * Validates, compares, formats and converts Android Location values, treating one fixed provider
 * name and out-of-range coordinates as invalid. Comparison and printing can round coordinates
 * through Location.trim, which writes the rounded values back into the Location itself, so callers
 * see their inputs changed.
 */
package com.brivevia.uav.core.common.extensions

import android.location.Location
import android.os.SystemClock
import android.util.Log
import com.mapbox.geojson.Point
import kotlin.jvm.JvmStatic

object LocationExtensions {

    @JvmStatic
    fun isValid(location: Location?): Boolean {
        // A null location counts as invalid.
        location?.let {
            return it.isValid()
        }
        return false
    }
}

fun Location.toPoint(): Point {
    // Altitude is carried into the point along with longitude and latitude.
    return Point.fromLngLat(this.longitude, this.latitude, this.altitude)
}

fun Location.trim(digits: Int): Location {
    this.latitude = this.latitude.trim(digits)
    this.longitude = this.longitude.trim(digits)
    return this
}

fun Location.isSameLocation(other: Location, digits: Int = 5): Boolean {
    // Both this and other are rounded in place, to five digits by default, before their
    // coordinates are compared exactly.
    val location = this.trim(digits)
    val otherLocation = other.trim(digits)
    return location.latitude == otherLocation.latitude && location.longitude == otherLocation.longitude
}

fun Location.isValid(): Boolean {
    val isDummyLocation = this.provider == "dummy_no_provider_ad"
    val isLatitudeValid = this.latitude >= -90.0 && this.latitude <= 90.0
    val isLongitudeValid = this.longitude >= -180.0 && this.longitude <= 180.0
    return !isDummyLocation && isLatitudeValid && isLongitudeValid
}

fun Location.isFresh(maxAgeMs: Long = 30000L): Boolean {
    // Age is measured on the elapsed-realtime clock, so the default 30000 ms limit becomes
    // 30,000,000,000 ns.
    val ageNs = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos
    val maxAgeNs = maxAgeMs * 1_000_000
    return ageNs <= maxAgeNs
}

fun Location?.verify(trim: Boolean = false, debugTag: String = "LocationExtensions", closure: ((Location) -> Unit)) {
    // A null location is skipped silently; an invalid one is only logged and the closure does not
    // run.
    if (this != null) {
        if (this.isValid()) {
            if (trim) {
                closure.invoke(this.trim(5))
            } else {
                closure.invoke(this)
            }
        } else {
            Log.e(debugTag, "Location not valid: $this")
        }
    }
}

/**
 * Arguments are passed in isEqualTo's order, where debugTag comes first.
 */
fun Location.isNotEqualTo(location: Location?, trimTo: Int = -1, debugTag: String = "LocationExtensions") = !isEqualTo(debugTag, location, trimTo)

fun Location.isEqualTo(debugTag: String = "LocationExtensions", location: Location?, trimTo: Int = -1): Boolean {
    if (!this.isValid()) {
        Log.e("LocationExtensions", "Location not valid: $this")
        return false
    }
    if (location == null) {
        return false
    }
    if (!location.isValid()) {
        Log.e("LocationExtensions", "Location not valid: $location")
        return false
    }

    // A trimTo of zero or less, as in the default -1, compares raw coordinates exactly.
    val location1 = if (trimTo > 0) this.trim(trimTo) else this
    val location2 = if (trimTo > 0) location.trim(trimTo) else location
    val result = location1.latitude == location2.latitude && location1.longitude == location2.longitude

    Log.d(debugTag, "isEqualTo: $location1 | $location2 | $result")
    return result
}

fun Location.prettyPrint(delimiter: String = ", ", trimTo: Int = 5): String {
    val location = if (trimTo > 0) this.trim(trimTo) else this
    return "${location.latitude}$delimiter${location.longitude}"
}
