/*
 * Centers the airspace map on the first device location the location view model emits, then
 * requests airspace data online for that spot. On success, the callback copies the maximum
 * permissible altitude into the LAANC height and clears the loading flag. After handling one
 * location, the caller's scope is cancelled.
 */
package com.brivevia.uav.app.activity.fragment

import android.util.Log
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.runCollectingLocation(
    locationViewModel: LocationViewModel?,
    airspaceViewModel: AirspaceViewModel,
    loading: MutableState<Boolean>
) {
    // With a null view model or a null location flow, nothing is collected and the function
    // returns at once, leaving loading untouched.
    locationViewModel?.deviceLocation?.collectLatest { location ->
        Log.d("AirspaceFragment", "LaunchedEffect - startCollectingLocation: [$location].")
        airspaceViewModel.updateMapState(
            location = location,
            zoom = AirDataConstants.DEFAULT_ZOOM_IN
        )
        // The allowed altitude is converted to Float for the LAANC state; loading is cleared only
        // on this success path.
        airspaceViewModel.requestAirspace(online = true, onSuccess = { airspaceState ->
            airspaceViewModel.updateLaancState(
                airspaceViewModel.laancState.value.copy(
                    height = airspaceState.max_AA_altitude_permissible.toFloat()
                ),
                debugTag = "debounceRefresh"
            )
            loading.value = false
        })
        Log.d("AirspaceFragment", "LaunchedEffect - startCollectingLocation: Cancelling.")
        // Only the first location is needed; stop the surrounding launch.
        this.cancel()
    }
}
