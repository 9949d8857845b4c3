/*
 * Holds a map camera position: latitude, longitude and zoom.
 */
package com.brivevia.uav.feature.mission_planning.model

data class LocationMapCamera(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
)
