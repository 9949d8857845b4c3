/*
 * Pairs a map point with an optional style id, name and description.
 */
package com.brivevia.uav.core.common.models

import com.mapbox.geojson.Point

data class PointAnnotationData(
    val point: Point,
    val styleId: String?,
    val name: String?,
    val description: String?
)
