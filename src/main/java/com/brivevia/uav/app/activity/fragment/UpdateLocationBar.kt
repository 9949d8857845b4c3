/*
 * Formats a map point as a location string and sends it to the fragment's location-bar search,
 * ignoring its callback.
 */
package com.brivevia.uav.app.activity.fragment

import com.brivevia.uav.core.common.extensions.prettyPrint
import com.brivevia.uav.core.common.extensions.toLocation
import com.mapbox.geojson.Point

internal fun AirspaceFragment.updateLocationBar(point: Point) {
    searchAndUpdateLocationBar(point.toLocation().prettyPrint(trimTo = -1)) { }
}
