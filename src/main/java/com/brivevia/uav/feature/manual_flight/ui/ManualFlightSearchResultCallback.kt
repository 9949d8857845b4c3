/*
 * Applies a place picked from Mapbox search to the manual flight log. Each result is handled in a
 * coroutine on the activity's lifecycleScope. Its coordinate becomes the log location, and the
 * view model's selected search text becomes the address. After 500 ms, the loading flag that was
 * passed in is cleared.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.mapbox.search.result.SearchResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualFlightSearchResultCallback(
    private val activity: ManualFlightComposeActivity,
    private val isLoading: MutableState<Boolean>,
    private val manualFlightState: State<ManualFlightLogState>,
    private val manualFlightViewModel: Lazy<ManualFlightViewModel>,
    ) : ValueCallback<SearchResult> {
    override fun callback(value: SearchResult) {
        activity.lifecycleScope.launch {
            // A missing coordinate, a failed conversion or an invalid location skips the update
            // but still falls through to clearing isLoading.
            value.coordinate?.toLocation()?.let { location ->
                if (location.isValid()) {
                    // Unlike the device-location path, this leaves deviceLocation unchanged. The
                    // copy starts from the passed-in state rather than from the view model's own
                    // state.
                    manualFlightViewModel.value.updateManualFlightLogState(
                        manualFlightState.value.copy(
                            address = manualFlightViewModel.value.selectedSearchText.value,
                            location = location
                        )
                    )
                }
            }
            delay(500)
            isLoading.value = false
        }
    }
}
