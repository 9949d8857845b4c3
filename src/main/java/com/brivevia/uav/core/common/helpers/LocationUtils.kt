package com.brivevia.uav.core.common.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.brivevia.uav.core.common.models.Coordinates

/**
 * Location permission and provider checks, and coordinate parsing. Java callers reach it through
 * LocationUtils.INSTANCE.
 */
object LocationUtils {

    /** True when ACCESS_FINE_LOCATION is granted. */
    fun hasPreciseLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /** True when ACCESS_COARSE_LOCATION is granted. */
    fun hasCoarseLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /** True when the device's location setting is on. */
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /** One line for the logs: the permissions granted and whether location is on. */
    fun getLocationPermissionLog(context: Context): String =
        "Location permissions: precise=${hasPreciseLocationPermission(context)}, " +
                "coarse=${hasCoarseLocationPermission(context)}, " +
                "enabled=${isLocationEnabled(context)}"

    /**
     * Reads "lat, lng" (comma and/or whitespace between the two numbers). Returns null unless the
     * text holds exactly two numbers.
     */
    fun parseCoordinates(text: String): Coordinates? {
        val parts = text.trim().split(Regex("[,\\s]+"))
        if (parts.size != 2) return null
        val latitude = parts[0].toDoubleOrNull() ?: return null
        val longitude = parts[1].toDoubleOrNull() ?: return null
        return Coordinates(latitude, longitude)
    }
}
