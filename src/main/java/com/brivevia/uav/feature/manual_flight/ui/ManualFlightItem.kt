/*
 * Places the manual flight form as one full-width lazy list item. Most parameters go straight
 * through to ManualFlightForm, and networkStatus is passed on as onlineState. The item also turns
 * two bottom-sheet visibility flags, owned by the caller, into the form's onShowSheet and
 * onShowTimer callbacks. This lets the form ask for a sheet without holding that state or the
 * sheet's animation itself.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.mapbox.search.result.SearchSuggestion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope must outlive the form's click handlers, because opening the participant sheet is launched
 * in it and runs after the handler has returned.
 */
@Composable
fun LazyItemScope.ManualFlightItem(
    networkStatus: NetworkStatus,
    isLoading: Boolean,
    isRestoring: Boolean,
    isTimerRunning: Boolean,
    manualFlightState: State<ManualFlightLogState>,
    searchSuggestions: List<SearchSuggestion>,
    savedMapboxStyle: String,
    isMapInteracting: MutableState<Boolean>,
    showTimerBottomSheet: MutableState<Boolean>,
    onUpdateState: (ManualFlightLogState) -> Unit,
    onLocate: () -> Unit,
    onSearch: (query: String) -> Unit,
    onSearchSelect: (SearchSuggestion) -> Unit,
    drones: List<Drone>,
    batteries: List<Battery>,
    onPickDrone: () -> Unit,
    onPickBattery: () -> Unit,
    showParticipantBottomSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    bottomSheetState: SheetState,
) {
    // The Column fills the item width; the form inside only gets the surfaceContainerLow
    // background modifier.
    Column(modifier = Modifier.fillMaxWidth()) {
        // onShowSheet sets the participant flag first and then launches showBottomSheet in scope,
        // because SheetState.show suspends and a plain callback cannot call it directly.
        // onShowTimer only sets its flag and starts no animation here.
        ManualFlightForm(
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainerLow),
            onlineState = networkStatus,
            isLoading = isLoading,
            isRestoring = isRestoring,
            isTimerRunning = isTimerRunning,
            manualFlightState = manualFlightState,
            searchSuggestions = searchSuggestions,
            savedMapboxStyle = savedMapboxStyle,
            isMapInteracting = isMapInteracting,
            onShowSheet = {
                showParticipantBottomSheet.value = true

                scope.launch { showBottomSheet(bottomSheetState) }
            },
            onShowTimer = {
                showTimerBottomSheet.value = true
            },
            onUpdateState = onUpdateState,
            onLocate = onLocate,
            onSearch = onSearch,
            onSearchSelect = onSearchSelect,
            drones = drones,
            batteries = batteries,
            onPickDrone = onPickDrone,
            onPickBattery = onPickBattery,
        )
    }
}
