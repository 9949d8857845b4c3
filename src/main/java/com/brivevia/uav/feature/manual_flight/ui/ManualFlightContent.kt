/*
 * Turns the plain values collected by the activity into the manual flight screen and seeds the
 * view model on first load. ManualFlightContent wraps each changing value in rememberUpdatedState
 * and the view model in a remembered Lazy, then invokes the composable that
 * ManualFlightOnCreateContent returns. AddFlightContent reads those states to fill
 * AddManualFlightScreen. It sends form edits to saveManualFlightLog in the given coroutine scope
 * and hands location and search-selection results to callbacks that receive isLoading.
 * loadManualFlight sets the auth and the timer lock, and PleaseWaitDialogReset hides the wait
 * dialog.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.feature.manualflight.R
import com.mapbox.search.SearchOptions
import com.mapbox.search.result.SearchSuggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * First load of the screen: the user's hash and name become the request auth and the flight's
 * participant (which also fetches drones and batteries), and the duration lock of the account
 * goes into the timer state.
 */
internal fun loadManualFlight(
    manualFlightViewModel: ManualFlightViewModel,
    userId: String,
    userHashKey: String,
    userName: String,
    userManualEntryLock: Boolean,
    activity: ManualFlightComposeActivity,
) {
    // The timer update that follows copies the current timer state, so only isManualEntryLocked
    // changes; for example, userManualEntryLock = true stores isManualEntryLocked = false, which
    // leaves the duration editable.
    manualFlightViewModel.updateAuth(userHashKey, Participant(identifier = userId, name = userName))
    // The extra carries whether the account may edit the duration; the timer keeps the opposite,
    // the lock, as the save button's reset does.
    manualFlightViewModel.updateTimerState(
        manualFlightViewModel.timerState.value.copy(isManualEntryLocked = !userManualEntryLock)
    )
}

/**
 * The activity's content: hands the collected values to [ManualFlightOnCreateContent] as states
 * and the view model as a Lazy, in the order the activity passes them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManualFlightContent(
    timerState: TimerState,
    showPleaseWaitDialog: MutableState<Boolean>,
    showSuccessDialog: MutableState<Boolean>,
    showErrorDialog: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    bottomSheetState: SheetState,
    manualFlightViewModel: ManualFlightViewModel,
    isLoading: MutableState<Boolean>,
    isRestoring: MutableState<Boolean>,
    manualFlightState: ManualFlightLogState,
    savedMapboxStyle: MutableState<String?>,
    showParticipantBottomSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    onlineState: NetworkStatus,
    activity: ManualFlightComposeActivity,
    hasShownPleaseWait: MutableState<Boolean>,
    isDurationEditable: Boolean,
    searchSuggestions: List<SearchSuggestion>,
    drones: List<Drone>,
    batteries: List<Battery>,
    isManualEditMode: MutableState<Boolean>,
) {
    // Keyed on the view model, so recompositions reuse one Lazy and a new view model gets a new
    // one; lazyOf wraps the already created instance, so reading its value never builds anything.
    val viewModel = remember(manualFlightViewModel) { lazyOf(manualFlightViewModel) }
    // ManualFlightOnCreateContent returns a composable, which the trailing () invokes at once.
    // Each rememberUpdatedState keeps one State object across recompositions, and its value tracks
    // the latest argument, so lambdas holding the State read fresh values. The drone list is
    // widened to a nullable type to match the State expected there.
    ManualFlightOnCreateContent(
        rememberUpdatedState(timerState),
        showPleaseWaitDialog,
        showSuccessDialog,
        showErrorDialog,
        errorMessage,
        bottomSheetState,
        viewModel,
        isLoading,
        isRestoring,
        rememberUpdatedState(manualFlightState),
        savedMapboxStyle,
        showParticipantBottomSheet,
        scope,
        rememberUpdatedState(onlineState),
        activity,
        hasShownPleaseWait,
        isDurationEditable,
        rememberUpdatedState(searchSuggestions),
        rememberUpdatedState<List<Drone>?>(drones),
        rememberUpdatedState(batteries),
        isManualEditMode,
    )()
}

/**
 * The form screen under the equipment picker: top bar with the timer action, the sections, and the
 * save and reset buttons. Edits, location fixes and search picks go to the view model, with
 * [isLoading] set while they are applied.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddFlightContent(
    isLoading: MutableState<Boolean>,
    isRestoring: MutableState<Boolean>,
    timerState: State<TimerState>,
    manualFlightState: State<ManualFlightLogState>,
    savedMapboxStyle: MutableState<String?>,
    showParticipantBottomSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    bottomSheetState: SheetState,
    onlineState: State<NetworkStatus>,
    statusBarColor: Color,
    activity: ManualFlightComposeActivity,
    manualFlightViewModel: Lazy<ManualFlightViewModel>,
    errorMessage: MutableState<String?>,
    showPleaseWaitDialog: MutableState<Boolean>,
    showErrorDialog: MutableState<Boolean>,
    hasShownPleaseWait: MutableState<Boolean>,
    isDurationEditable: Boolean,
    searchSuggestions: State<List<SearchSuggestion>>,
    drones: State<List<Drone>?>,
    batteries: State<List<Battery>>,
    onPickDrone: () -> Unit,
    onPickBattery: () -> Unit,
) {
    // Read once per composition; since the Lazy came from lazyOf, this just returns the held view
    // model.
    val viewModel = manualFlightViewModel.value
    // A null saved style falls back to the normal Mapbox style URL, and a null drone list becomes
    // empty. Each form edit launches saveManualFlightLog in the given scope, outside composition.
    // Locate and search-select set isLoading to true before starting and hand isLoading to their
    // callbacks. Search is biased toward the device location stored in the view model's prefs and
    // does not auto-select the first result. Each top-bar action is placed in its own Row.
    AddManualFlightScreen(
        networkStatus = onlineState.value,
        isLoading = isLoading.value,
        isRestoring = isRestoring.value,
        isTimerRunning = timerState.value.isRunning,
        topBar = {
            CompactTopAppBar(
                title = T(R.string.manual_flight_title),
                onBack = { activity.finish() },
                containerColor = statusBarColor,
                actions = {
                    createTopBarActions(timerState, viewModel.showTimerBottomSheet).forEach { action ->
                        Row { action() }
                    }
                },
            )
        },
        addButton = {
            ManualFlightButtons(
                manualFlightViewModel,
                isLoading,
                manualFlightState,
                errorMessage,
                showPleaseWaitDialog,
                showErrorDialog,
                hasShownPleaseWait,
                activity,
                timerState,
                isDurationEditable,
            )()
        },
        manualFlightState = manualFlightState,
        searchSuggestions = searchSuggestions.value,
        savedMapboxStyle = savedMapboxStyle.value ?: AirDataConstants.mapboxStyleNormalUrl(activity),
        showTimerBottomSheet = viewModel.showTimerBottomSheet,
        showParticipantBottomSheet = showParticipantBottomSheet,
        scope = scope,
        bottomSheetState = bottomSheetState,
        onShowSheet = { showParticipantBottomSheet.value = true },
        onUpdateState = { newState ->
            scope.launch { saveManualFlightLog(isLoading, newState, manualFlightViewModel) }
        },
        onLocate = {
            isLoading.value = true
            activity.locationViewModel.requestOneTimeLocationUpdate(
                ManualFlightLocationCallback(activity, isLoading, manualFlightState, manualFlightViewModel)
            )
        },
        onSearch = { query ->
            viewModel.search(
                query = query,
                autoSelectFirstResult = false,
                options = SearchOptions(proximity = viewModel.prefs.savedDeviceLocation.toPoint()),
            )
        },
        onSearchSelect = { suggestion ->
            isLoading.value = true
            viewModel.searchEngineSelect(
                suggestion,
                ManualFlightSearchResultCallback(activity, isLoading, manualFlightState, manualFlightViewModel)
            )
        },
        drones = drones.value.orEmpty(),
        batteries = batteries.value,
        onPickDrone = onPickDrone,
        onPickBattery = onPickBattery,
    )
}

/** Closes the please-wait dialog once a save went through; the dialog effect then finishes. */
internal fun PleaseWaitDialogReset(showPleaseWaitDialog: MutableState<Boolean>) {
    // A plain function rather than a composable, so it can be called from callbacks and
    // coroutines.
    showPleaseWaitDialog.value = false
}
