/*
 * Stores a Location as a "latitude,longitude" string, dropping every other field, and rebuilds one
 * with an empty provider name.
 */
package com.brivevia.uav.core.common.type_converters

import android.location.Location
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter

@ProvidedTypeConverter
class LocationConverter {
    @TypeConverter
    fun fromLocation(location: Location): String {
        return "${location.latitude},${location.longitude}"
    }

    @TypeConverter
    fun toLocation(locationString: String): Location {
        // For example, "47.5,-122.25" splits into two parts. A missing part or non-numeric text
        // throws.
        val latLng = locationString.split(",")
        return Location("").apply {
            latitude = latLng[0].toDouble()
            longitude = latLng[1].toDouble()
        }
    }
}
