package com.brivevia.uav.feature.manual_flight.ui

import android.location.Location
import android.util.Log
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import kotlinx.coroutines.delay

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

    // Loading is cleared after 500 ms in every case, including null or invalid input.
    delay(timeMillis = 500)
    manualFlightViewModel.isLoading.value = false
}
