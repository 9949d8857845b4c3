package com.brivevia.uav.core.common.extensions

import android.location.Location
import android.util.Log

import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

private const val TAG = "PointAnnotMgrExtensions"

/**
 * Places or moves a single marker on the map.
 *
 * If an annotation already exists its position is updated in-place; otherwise a
 * new annotation is created using the "ad_marker" icon image.
 * Invalid locations are skipped and null is returned.
 */
fun PointAnnotationManager.placeMarker(location: Location): PointAnnotation? {
    if (!location.isValid()) {
        Log.w(TAG, "placeMarker - Invalid location, skipping")
        return null
    }

    Log.d(TAG, "placeMarker - valid location: [$location]")

    // An empty manager gets one new non-draggable marker. After that, each valid location reuses
    // it instead of adding another.
    return if (annotations.isEmpty()) {
        create(
            PointAnnotationOptions()
                .withPoint(location.toPoint())
                .withDraggable(false)
                .withIconImage("ad_marker")
                .withIconOpacity(1.0)
                .withIconSize(1.0)
        )
    } else {
        // Only the first annotation is moved, and any others stay where they are. Changing point
        // shows nothing on the map until update is called.
        annotations.first().also {
            it.point = location.toPoint()
            update(it)
        }
    }
}
