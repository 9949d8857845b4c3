/*
 * Applies a chosen search result. It builds a display address, stores it as the current address
 * and selected search text, and clears the query. Then, only when the result has a valid
 * coordinate, it unlocks user selection, recenters the map, preloads airspace and updates the
 * CanIfly view model.
 */
package com.brivevia.uav.app.activity.screens

import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.mapbox.search.result.SearchResult

class SearchResultCallback(
    private val airspaceViewModel: AirspaceViewModel,
    private val currentAddress: MutableState<String>,
    private val searchQuery: MutableState<String>,
    private val preloadAirspace: (Location) -> Unit,
    private val canIflyViewModel: CanIflyViewModel
) : ValueCallback<SearchResult> {

    override fun callback(item: SearchResult) {
        if (item != null) {
            // The name is prefixed only when the full address doesn't already contain it, ignoring
            // case. For example, name "Park" with "Park, Main St" stays unchanged, while "Cafe"
            // with "Main St" gives "Cafe - Main St". A null full address yields "".
            val address = item.fullAddress.let { fullAddr ->
                if (fullAddr != null && fullAddr.contains(item.name, ignoreCase = true)) item.fullAddress
                else fullAddr?.let { "${item.name} - $it" }
            } ?: ""
            currentAddress.value = address
            searchQuery.value = ""
            airspaceViewModel.setSelectedSearchText(address)
            item.coordinate?.toLocation()?.let { loc ->
                if (loc.isValid()) {
                    airspaceViewModel.unlockUserSelection()
                    airspaceViewModel.updateMapState(
                        loc,
                        AirDataConstants.DEFAULT_ZOOM_IN,
                        false,
                        "OkToFlyScreen:search"
                    )
                    preloadAirspace(loc)
                    canIflyViewModel.UpdateLocation(loc)
                } else {
                    Log.e("LocationExtensions", "Location not valid: $loc")
                }
            }
        }
    }
}
