/*
 * Gives a MapState a representative location: the centroid of its point annotations, or its own
 * location when none exist.
 */
@file:JvmName("MapStateExtensionsKt")

package com.brivevia.uav.feature.airspace.extensions

import android.location.Location
import com.brivevia.uav.core.common.extensions.computeCentroid
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.states.MapState

fun MapState.centroid(): Location {
    return if (mapGeometryState.pointAnnotations.isEmpty()) {
        location
    }else {
        val pointList = mapGeometryState.pointAnnotations.map {
            it.point
        }
        // Only annotation points feed the centroid.
        computeCentroid(pointList).toLocation()
    }
}
