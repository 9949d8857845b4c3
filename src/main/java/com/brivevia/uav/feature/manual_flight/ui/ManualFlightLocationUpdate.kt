/*
 * Applies a newly received location to the manual flight log state, then ends the loading phase. A
 * valid location replaces location and deviceLocation in a copy of the current state, an invalid
 * one is only logged, and null is ignored. In every case the function suspends for 500 ms before
 * lowering isLoading, so loading ends even when no update was made.
 */
package com.brivevia.uav.feature.manual_flight.ui

import android.location.Location
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel

import kotlinx.coroutines.delay

suspend fun applyManualFlightLocation(
    value: Location?,
    isLoading: MutableState<Boolean>,
    manualFlightState: State<ManualFlightLogState>,
    manualFlightViewModelDelegate: Lazy<ManualFlightViewModel>
) {
    value?.let { location ->
        if (location.isValid()) {
            // address is set to null so a name from an earlier location does not stay paired with
            // the new coordinate.
            manualFlightViewModelDelegate.value.updateManualFlightLogState(
                manualFlightState.value.copy(
                    address = null,
                    location = location,
                    deviceLocation = location
                )
            )
        } else {
            Log.e("LocationExtensions", "Location not valid: $location")
        }
    }
    delay(500)
    isLoading.value = false
}
