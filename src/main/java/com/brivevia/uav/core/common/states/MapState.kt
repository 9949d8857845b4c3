/*
 * Bundles the map's location, zoom, optional KML text, current geometry state and selected marker,
 * with helpers that read the mode and geometry of that state.
 */
@file:JvmName("MapStateKt")

package com.brivevia.uav.core.common.states

import android.location.Location
import com.brivevia.uav.core.common.models.PointAnnotationData

data class MapState(
    val location : Location = Location("dummy_no_provider_ad"),
    val zoom: Double? = 13.5,
    val kmlString: String? = null,
    val mapGeometryState: MapGeometryState = MapGeometryState(),
    val selectedAnnotation: PointAnnotationData? = null,
    val forceRecenter: Int = 0
)

/**
 * Marker mode means the geometry mode is None, rather than View or Edit.
 */
fun MapState.inMarkerMode() : Boolean {
    return this.mapGeometryState.geometryMode.name == MapGeometryState.GeometryMode.None.name
}

fun MapState.inEditMode() : Boolean {
    return this.mapGeometryState.geometryMode.name == MapGeometryState.GeometryMode.Edit.name
}

/**
 * True when no geometry exists yet, or when refreshGeometry asks for the existing one to be
 * rebuilt.
 */
fun MapState.needsPolygon(): Boolean {
    return this.mapGeometryState.mapGeometry.geometry == null || this.mapGeometryState.refreshGeometry
}
