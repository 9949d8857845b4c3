/*
 * Moves the airspace map to the coordinate of a chosen search result at the default zoom-in level,
 * without the map's extra flag.
 */
package com.brivevia.uav.app.activity.fragment

import android.util.Log
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toLocation
import com.mapbox.search.result.SearchResult

suspend fun handleLocationEnter(
    searchResult: SearchResult?,
    mainActivity: MainActivity
) {
    // A null result or a result with no coordinate gives null here, and then the function does
    // nothing.
    val searchResultLocation = searchResult?.coordinate?.toLocation()
    if (searchResultLocation != null) {
        if (searchResultLocation.isValid()) {
            mainActivity.airspaceViewModel?.updateMapState(searchResultLocation, AirDataConstants.DEFAULT_ZOOM_IN, false)
        } else {
            // An invalid location is only logged, so the map stays where it is.
            Log.e("LocationExtensions", "Location not valid: $searchResultLocation")
        }
    }
}
