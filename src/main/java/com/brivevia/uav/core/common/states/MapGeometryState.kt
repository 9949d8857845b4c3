/*
 * Holds one map geometry as an immutable value: its view or edit mode, its kind, the geometry
 * data, selection and refresh flags, the Mapbox annotations drawn for it and nested child states.
 */
package com.brivevia.uav.core.common.states

import com.brivevia.uav.core.common.models.MapGeometry
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation

data class MapGeometryState(
    val geometryMode : GeometryMode = GeometryMode.None,
    val geometryType : GeometryType = GeometryType.None,
    val mapGeometry: MapGeometry = MapGeometry(),
    val refreshGeometry: Boolean = false,
    val selected: Boolean = false,
    // Annotations
    val pointAnnotations: MutableList<PointAnnotation> = mutableListOf(),
    val polygonAnnotations: MutableList<PolygonAnnotation> = mutableListOf(),
    val polylineAnnotations: MutableList<PolylineAnnotation> = mutableListOf(),
    // Parent->Child tracking
    val children: List<MapGeometryState> = emptyList(),
) {

    enum class GeometryMode() {
        View,
        Edit,
        None
    }

    enum class GeometryType() {
        Area,
        Laanc,
        None
    }

}
