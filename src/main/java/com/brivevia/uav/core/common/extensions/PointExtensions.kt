/*
 * Converts a GeoJSON Point into an Android Location, copying latitude, longitude and altitude.
 */
package com.brivevia.uav.core.common.extensions

import android.location.Location

import com.mapbox.geojson.Point

fun Point.toLocation(): Location = Location("airdata").also {
    it.latitude = latitude()
    it.longitude = longitude()
    it.altitude = altitude()
}
