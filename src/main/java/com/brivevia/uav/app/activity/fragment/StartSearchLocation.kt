/*
 * Recenters the map at the default zoom for each search location the user selects and requests
 * airspace data online. On success, the callback stores the maximum permissible altitude as the
 * LAANC height and clears loading. It never cancels itself, so it keeps handling selections until
 * the calling coroutine ends.
 */
package com.brivevia.uav.app.activity.fragment

import android.util.Log
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun runSearchLocation(
    airspaceViewModel: AirspaceViewModel,
    loading: MutableState<Boolean>
) {
    // If a newer selection arrives before this block finishes, collectLatest cancels the
    // unfinished block for the older one.
    airspaceViewModel.selectedSearchLocation.collectLatest { location ->
        Log.d("AirspaceFragment", "LaunchedEffect - launchSearch: [$location]")
        airspaceViewModel.updateMapState(
            location = location,
            zoom = AirDataConstants.DEFAULT_ZOOM_IN
        )
        airspaceViewModel.requestAirspace(online = true, onSuccess = { airspaceState ->
            airspaceViewModel.updateLaancState(
                airspaceViewModel.laancState.value.copy(
                    height = airspaceState.max_AA_altitude_permissible.toFloat()
                ),
                "startSearchLocation"
            )
            loading.value = false
        })
    }
}
