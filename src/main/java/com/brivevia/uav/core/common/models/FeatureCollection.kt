/*
 * Wraps map geometries in a GeoJSON-like collection whose type defaults to FeatureCollection.
 */
package com.brivevia.uav.core.common.models

data class FeatureCollection(
    val type: String = "FeatureCollection",
    val features: List<MapGeometry>
)
