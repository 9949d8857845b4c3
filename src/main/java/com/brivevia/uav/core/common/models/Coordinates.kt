package com.brivevia.uav.core.common.models

import android.location.Location

/**
 * A latitude/longitude pair in degrees; toLocation gives a Location with only these two set.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) {
    fun toLocation(): Location = Location("airdata").also {
        it.latitude = latitude
        it.longitude = longitude
    }
}
