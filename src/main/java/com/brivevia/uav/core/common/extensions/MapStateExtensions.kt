/*
 * Gives the map center as the centroid of the point annotations, or as the state's location when
 * there are no annotations.
 */
package com.brivevia.uav.core.common.extensions

import android.location.Location

import com.brivevia.uav.core.common.states.MapState

fun MapState.centroid(): Location {
    val value = when (this.mapGeometryState.pointAnnotations.isEmpty()) {
        false -> computeCentroid(this.mapGeometryState.pointAnnotations.map { it.point }).toLocation()
        else -> this.location
    }
    return value
}
