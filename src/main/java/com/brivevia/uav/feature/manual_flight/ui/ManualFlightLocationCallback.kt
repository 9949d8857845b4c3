/*
 * Feeds device location fixes into the manual flight log. The callback passes each location, which
 * may be null, to applyManualFlightLocation inside the activity's lifecycleScope, so that work
 * stops when the lifecycle is destroyed. updateManualFlightLocation writes a valid fix into the
 * view model's log state, then pauses before clearing the view model's loading flag.
 */
package com.brivevia.uav.feature.manual_flight.ui

import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualFlightLocationCallback(
    private val activity: ManualFlightComposeActivity,
    private val isLoading: MutableState<Boolean>,
    private val manualFlightState: State<ManualFlightLogState>,
    private val manualFlightViewModel: Lazy<ManualFlightViewModel>
    ) : ValueCallback<Location?> {
    override fun callback(value: Location?) {
        activity.lifecycleScope.launch {
            applyManualFlightLocation(value, isLoading, manualFlightState, manualFlightViewModel)
        }
    }
}

/**
 * A null or invalid location leaves the state unchanged. A valid fix becomes both the start and
 * device location, and the address is cleared.
 */
suspend fun updateManualFlightLocation(
    location: Location?,
    manualFlightViewModel: ManualFlightViewModel
) {
    location?.let {
        if (location.isValid()) {
            // The copy starts from the view model's current state, so every field other than these
            // three keeps its value.
            manualFlightViewModel.updateManualFlightLogState(
                manualFlightViewModel.manualFlightLogState.value.copy(
                    address = null,
                    location = location,
                    deviceLocation = location,
                )
            )
        } else {
            Log.e("LocationExtensions", ("Location not valid: $location"))
        }
    }

    // The pause and the reset run for null and invalid input too, so the loading flag is cleared
    // on every path that completes.
    delay(timeMillis = 500)
    manualFlightViewModel.isLoading.value = false
}
