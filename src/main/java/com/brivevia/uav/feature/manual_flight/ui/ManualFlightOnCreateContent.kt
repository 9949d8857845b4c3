/*
 * Builds the manual flight screen as a callable composable object. Each call picks a status bar
 * colour from whether the timer is running, hosts the navigation graph whose content is
 * AddFlightContent, and then layers dialogs and the timer bottom sheet on top. Each overlay's
 * visibility is a MutableState flag, either hoisted in from the activity or held by the view
 * model, and that same flag is handed to the overlay, so showing and hiding share one state. The
 * view model arrives as a Lazy and is read through value at each use, so the first read anywhere
 * initialises it. invoke must run inside a composition.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.helpers.DialogUtils
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manual_flight.ui.navigation.ManualFlightNavHost
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.core.common.R
import com.mapbox.search.result.SearchSuggestion

import kotlinx.coroutines.CoroutineScope

/**
 * Every field is a val referring to state owned by the caller. The MutableState fields are written
 * by the dialogs and sheet below and by AddFlightContent. Within this class, isManualEditMode
 * reaches only the timer sheet, and showSuccessDialog reaches only the dialog effect and the
 * success dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ManualFlightOnCreateContent(private val timerState: State<TimerState>,
    private val showPleaseWaitDialog: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val showErrorDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val bottomSheetState: SheetState,
    private val manualFlightViewModel: Lazy<ManualFlightViewModel>,
    private val isLoading: MutableState<Boolean>,
    private val isRestoring: MutableState<Boolean>,
    private val manualFlightState: State<ManualFlightLogState>,
    private val savedMapboxStyle: MutableState<String?>,
    private val showParticipantBottomSheet: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onlineState: State<NetworkStatus>,
    private val activity: ManualFlightComposeActivity,
    private val hasShownPleaseWait: MutableState<Boolean>,
    private val isDurationEditable: Boolean,
    private val searchSuggestions: State<List<SearchSuggestion>>,
    private val drones: State<List<Drone>?>,
    private val batteries: State<List<Battery>>,
    private val isManualEditMode: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Computed once and shared by the status bar and the screen content
        val statusBarColor = if (timerState.value.isRunning) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceContainerLow
        }
        CustomizeStatusBar(
            color = statusBarColor)

        // Read on every recomposition and passed to the navigation host as isVisible.
        val isFreePlan = manualFlightViewModel.value.isFreePlan

        // Each pick callback first asks the view model to fetch its list again and then stores the
        // picked remote id, so the drones or batteries state handed to AddFlightContent is
        // refreshed alongside the selection. The trailing lambda receives the host's onPickDrone
        // and onPickBattery and forwards them unchanged together with the hoisted state.
        ManualFlightNavHost(
            isVisible = isFreePlan,
            onDronePicked = {
                droneRemoteId -> manualFlightViewModel.value.fetchDrones()
                manualFlightViewModel.value.setDroneId(
                    droneId = droneRemoteId
                )
            },
            onBatteryPicked = {
                batteryRemoteId -> manualFlightViewModel.value.fetchBatteries()
                manualFlightViewModel.value.setBatteryId(
                    batteryId = batteryRemoteId
                )
            },
        ) { onPickDrone, onPickBattery -> AddFlightContent(isLoading = isLoading,
            isRestoring = isRestoring,
            timerState = timerState,
            manualFlightState = manualFlightState,
            savedMapboxStyle = savedMapboxStyle,
            showParticipantBottomSheet = showParticipantBottomSheet,
            scope = scope,
            bottomSheetState = bottomSheetState,
            onlineState = onlineState,
            statusBarColor = statusBarColor,
            activity = activity,
            manualFlightViewModel = manualFlightViewModel,
            errorMessage = errorMessage,
            showPleaseWaitDialog = showPleaseWaitDialog,
            showErrorDialog = showErrorDialog,
            hasShownPleaseWait = hasShownPleaseWait,
            isDurationEditable = isDurationEditable,
            searchSuggestions = searchSuggestions,
            drones = drones,
            batteries = batteries,
            onPickDrone = onPickDrone,
            onPickBattery = onPickBattery)
        }

        // Keyed on the please-wait flag, so the effect restarts whenever that flag changes and any
        // run still in progress is cancelled. Each start builds a fresh ManualFlightDialogEffect
        // from the current states and invokes it inside the effect's coroutine.
        LaunchedEffect(key1 = showPleaseWaitDialog.value) { ManualFlightDialogEffect(
            showPleaseWaitDialog = showPleaseWaitDialog,
            hasShownPleaseWait = hasShownPleaseWait,
            showSuccessDialog = showSuccessDialog,
            scope = scope,
            activity = activity
        )() }

        // The flag that decides whether this dialog is composed is also its showDialogState, so if
        // the dialog sets that state to false, the next recomposition drops it.
        if (showPleaseWaitDialog.value) {
            DialogUtils.ShowComposeDialog(
                message = T(R.string.common_please_wait),
                showDialogState = showPleaseWaitDialog
            )
        }

        if (showSuccessDialog.value) {
            DialogUtils.ShowComposeDialog(
                message = T(R.string.common_success),
                showDialogState = showSuccessDialog
            )
        }

        // Shown only when the flag is set and the message is not blank; a set flag with a null or
        // blank message shows nothing. The !! relies on this check, and OK clears the message.
        if (showErrorDialog.value && !errorMessage.value.isNullOrBlank()) {
            DialogUtils.ShowComposeDialog(
                title = T(R.string.common_error),
                message = errorMessage.value!!,
                positiveButtonText = T(android.R.string.ok),
                showDialogState = showErrorDialog,
                onPositiveAction = {
                    errorMessage.value = null
                }
            )
        }

        // The flag and the action both live on the view model: confirming calls resetTimer, while
        // cancelling or dismissing is left to the dialog through showDialogState.
        if (manualFlightViewModel.value.showConfirmResetTimer.value) {
            DialogUtils.ShowComposeDialog(
                title = T(R.string.manual_flight_reset_timer),
                message = T(R.string.manual_flight_reset_timer_message),
                positiveButtonText = T(R.string.manual_flight_reset_timer),
                negativeButtonText = T(R.string.common_cancel),
                showDialogState = manualFlightViewModel.value.showConfirmResetTimer,
                onPositiveAction = {
                    manualFlightViewModel.value.resetTimer()
                }
            )
        }

        // Confirmation before discarding the whole manual flight; the positive button is labelled
        // delete and calls resetManualFlight.
        if (manualFlightViewModel.value.showResetManualFlight.value) {
            DialogUtils.ShowComposeDialog(
                title = T(R.string.manual_flight_reset_manual_flight),
                message = T(R.string.manual_flight_reset_manual_flight_message),
                positiveButtonText = T(R.string.common_delete),
                negativeButtonText = T(R.string.common_cancel),
                showDialogState = manualFlightViewModel.value.showResetManualFlight,
                onPositiveAction = {
                    manualFlightViewModel.value.resetManualFlight()
                }
            )
        }

        // The sheet closes only through its own dismiss request, which clears the view model flag,
        // because back-press dismissal is turned off; dragHandle null draws no handle.
        // bottomSheetState is the same instance given to AddFlightContent.
        if (manualFlightViewModel.value.showTimerBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { manualFlightViewModel.value.showTimerBottomSheet.value = false },
                sheetState = bottomSheetState,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                ),
                dragHandle = null,
                properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false)
            ) {
                // A new ManualFlightTimerSheet is built on each recomposition of the sheet
                // content; with(...) { invoke() } is equivalent to calling it directly.
                with(ManualFlightTimerSheet(timerState = timerState,
                    isManualEditMode = isManualEditMode,
                    manualFlightViewModel = manualFlightViewModel,
                    manualFlightState = manualFlightState)) { invoke() }
            }
        }
    }
}
