package com.brivevia.uav.feature.airspace.extensions

import android.location.Location
import android.util.Log
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toPoint
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * Places or updates a marker on the map at the specified location.
 * If a location marker already exists, it will be updated with the new position.
 * Otherwise, a new marker will be created using the ad_marker image.
 * 
 * @param location The location where to place the marker
 * @return The updated PointAnnotation if a marker already existed, otherwise null
 */
fun PointAnnotationManager.placeMarker(location: Location): PointAnnotation? {
    // Invalid locations never reach the map. Returning null here looks the same to callers as the
    // create branch.
    if (!location.isValid()) {
        Log.w("AirspaceMap", "placeMarker - Invalid location, skipping")
        return null
    }

    Log.d("AirspaceMap", "placeMarker - valid location: [$location]")

    // Update existing marker or create a new one
    return if (annotations.isNotEmpty()) {
        // Update existing marker - the first marker is reused for the current location
        val existingMarker = annotations.first()
        // Only the first annotation is moved; any other annotations this manager holds keep their
        // positions.
        existingMarker.point = location.toPoint()
        // Update the marker on the map
        update(existingMarker)
        existingMarker
    } else {
        // Create new marker using Mapbox Annotation API
        val pointAnnotationOptions = PointAnnotationOptions()
            .withPoint(location.toPoint())
            .withDraggable(false)
            .withIconImage("ad_marker")
        
        create(pointAnnotationOptions)
        // Null is returned even though a marker was just created, so the result cannot tell
        // creation apart from a skipped location.
        null
    }
}
