/*
 * Recenters the airspace map on a touched location and refreshes the state tied to it. It unlocks
 * user selection, unpauses map updates, clears the search text and loads a forecast for the spot.
 * It then fills the location bar with the printed location and re-enables the current-location
 * button.
 */
package com.brivevia.uav.app.activity.fragment

import android.location.Location
import android.util.Log
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.extensions.prettyPrint

suspend fun handleTouchLocation(mainActivity: MainActivity, location: Location, fragment: AirspaceFragment) {
    // Each airspace view-model step is skipped when the activity has no airspace view model.
    mainActivity.airspaceViewModel?.unlockUserSelection()
    mainActivity.airspaceViewModel?.updateMapStatePausedState(false, "onTouch:myLocation")
    mainActivity.airspaceViewModel?.setSelectedSearchText("")
    mainActivity.airspaceViewModel?.updateMapState(location, AirDataConstants.DEFAULT_ZOOM_IN, false, "onTouch:myLocation")
    fragment.legacyViewModel?.UpdateLocation(location)
    // The same location is passed as both location arguments, with 0 as the last one.
    fragment.legacyViewModel?.loadForecast(location, location, 0)
    Log.d("AirspaceFragment", "Loading initial forecast for location " + location)
    // The trailing callback is empty, so nothing runs after the bar is updated.
    fragment.searchAndUpdateLocationBar(location.prettyPrint(trimTo = -1)) {  }
    fragment.locationWidget?.enableCurrentLocationButton()
}
