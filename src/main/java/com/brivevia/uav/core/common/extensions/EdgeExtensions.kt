/*
 * Converts Edges into Mapbox EdgeInsets, mapping start to left and end to right in top, left,
 * bottom, right order.
 */
package com.brivevia.uav.core.common.extensions

import com.brivevia.uav.core.common.models.Edges
import com.mapbox.maps.EdgeInsets

fun Edges.toEdgeInserts(): EdgeInsets {
    return EdgeInsets(
        top.toDouble(),
        start.toDouble(),
        bottom.toDouble(),
        end.toDouble(),
    )
}
