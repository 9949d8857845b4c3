package com.brivevia.uav.app.activity.screens

import android.location.Location
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.mapbox.search.SearchOptions

/**
 * Results go to SearchResultCallback together with both text states, the airspace preload and the
 * CanIfly view model, so this function updates none of them itself.
 */
internal fun handleSearch(
    airspaceViewModel: AirspaceViewModel,
    query: String,
    currentAddress: MutableState<String>,
    searchQuery: MutableState<String>,
    preloadAirspace: (Location) -> Unit,
    canIflyViewModel: CanIflyViewModel,
) {
    // Bias the search towards the current map location; the flag argument keeps its default.
    airspaceViewModel.search(
        query,
        options = SearchOptions(
            proximity = airspaceViewModel.mapState.value.location.toPoint()
        ),
        valueCallback = ValueCallback { result ->
            SearchResultCallback(
                airspaceViewModel,
                currentAddress,
                searchQuery,
                preloadAirspace,
                canIflyViewModel
            ).callback(result)
        }
    )
}
