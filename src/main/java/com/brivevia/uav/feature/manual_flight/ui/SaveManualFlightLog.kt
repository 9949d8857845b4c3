/*
 * Raises isLoading, hands the new state to the view model, and keeps loading raised for 500 ms
 * before clearing it. If the coroutine is cancelled during the delay, the last line is skipped and
 * isLoading stays true.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel

import kotlinx.coroutines.delay

suspend fun saveManualFlightLog(
    isLoading: MutableState<Boolean>,
    newState: ManualFlightLogState,
    manualFlightViewModelDelegate: Lazy<ManualFlightViewModel>
) {
    isLoading.value = true
    manualFlightViewModelDelegate.value.updateManualFlightLogState(
        newState
    )
    delay(500)
    isLoading.value = false
}
