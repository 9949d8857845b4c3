/*
 * Renders the manual-flight footer: a reset link and a save button, both acting through the lazily
 * resolved ManualFlightViewModel. Clicking save first compares the battery fields locally, then
 * either raises the error dialog or shows the please-wait dialog and calls addManualFlight with a
 * callback. That callback drives the caller-owned dialog flags. On an error it lowers both wait
 * flags and shows the message. On success it clears the stored timer, resets the in-memory timer,
 * replaces the log state with a fresh one, and passes the please-wait flag to
 * PleaseWaitDialogReset from the activity's lifecycle scope.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.TextLinkButton
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel

import kotlinx.coroutines.launch

/**
 * The MutableState holders are owned by the caller, so every write here reaches any composable
 * reading the same holders; the view model is only resolved when the Lazy is first read.
 */
class ManualFlightButtons(
    private val manualFlightViewModelDelegate: Lazy<ManualFlightViewModel>,
    private val isLoading: MutableState<Boolean>,
    private val manualFlightState: State<ManualFlightLogState>,
    private val errorMessage: MutableState<String?>,
    private val showPleaseWaitDialog: MutableState<Boolean>,
    private val showErrorDialog: MutableState<Boolean>,
    private val hasShownPleaseWait: MutableState<Boolean>,
    private val activity: ManualFlightComposeActivity,
    private val timerState: State<TimerState>,
    private val isDurationEditable: Boolean
) {

    /**
     * As an invoke operator, an instance is drawn by calling it like a function, for example
     * buttons().
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(
                    bottom = (16.dp),
                    start = (16.dp),
                    end = (16.dp)
                ),
            horizontalArrangement = Arrangement.Start, // Align buttons at the start
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reset only raises the view model's showResetManualFlight flag; nothing else is
            // changed here.
            TextLinkButton(
                text = T(R.string.manual_flight_reset),
                onClick = {
                    manualFlightViewModelDelegate.value
                        .showResetManualFlight.value = true
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading isLoading.value here ties this scope to that state, so the enabled flag
                // is recomputed whenever loading changes.
                val enableSaveButton =
                    !isLoading.value && manualFlightViewModelDelegate.value.verifyManualFlightLogState()
                Button(
                    onClick = {
                        val startBattery = manualFlightState.value.batteryStart.toIntOrNull()
                        val endBattery = manualFlightState.value.batteryEnd.toIntOrNull()

                        if (startBattery != null && endBattery != null && startBattery < endBattery) {
                            // Only a start below the end is rejected: start 20 and end 80 shows
                            // this error, while 80 and 20 proceeds to save. If either field does
                            // not parse as an integer, such as a blank field, the check is skipped
                            // and the save goes ahead.
                            errorMessage.value =
                                "Battery start cannot be lower than battery end."
                            // Please-wait is lowered so it is never left showing under the error
                            // dialog.
                            showPleaseWaitDialog.value = false
                            showErrorDialog.value = true
                        } else {
                            // Please-wait is raised before the asynchronous call, and only the
                            // error branches of the callback below lower it directly.
                            showPleaseWaitDialog.value = true
                            manualFlightViewModelDelegate.value.addManualFlight(
                                manualFlightState.value,
                                { error ->
                                    if (error != null) {
                                        // Errors carrying the "Server error:" marker show only the
                                        // text after the marker; other errors show in full. For
                                        // example, "HTTP 400 Server error: bad date" shows " bad
                                        // date", keeping the leading space.
                                        if (error.contains("Server error:")) {
                                            // indexOf picks the first occurrence, so with a
                                            // repeated marker everything after the first one is
                                            // kept.
                                            val errorIndex = error.indexOf("Server error:")
                                            val errorDescription =
                                                error.substring(
                                                    errorIndex + "Server error:".length
                                                )
                                            errorMessage.value = errorDescription
                                            showErrorDialog.value = true
                                            // Both please-wait flags are lowered on every error
                                            // path, so the wait dialog does not linger behind the
                                            // error dialog.
                                            hasShownPleaseWait.value = false
                                            showPleaseWaitDialog.value = false
                                        } else {
                                            errorMessage.value = error
                                            showErrorDialog.value = true
                                            hasShownPleaseWait.value = false
                                            showPleaseWaitDialog.value = false
                                        }
                                    } else {
                                        // A null error means success; the persisted timer is
                                        // cleared before the in-memory timer is reset.
                                        activity.prefs.clearTimerState()
                                        // The three arguments to copy are positional, so they fill
                                        // TimerState's first three parameters; with
                                        // isDurationEditable true, the third becomes false.
                                        manualFlightViewModelDelegate.value.updateTimerState(
                                            timerState.value.copy(0L, false, isDurationEditable.not())
                                        )

                                        // The new state keeps the user id, using an empty string
                                        // when there is none, and puts the saved device location
                                        // in both location fields. The participant is empty, and
                                        // every other field takes its ManualFlightLogState
                                        // default.
                                        manualFlightViewModelDelegate.value.updateManualFlightLogState(
                                            ManualFlightLogState(
                                                userId = activity.prefs.sessionProvider.sharedUserUniqueId.orEmpty(),
                                                status = FlightStatus.NONE,
                                                location = activity.prefs.savedDeviceLocation,
                                                deviceLocation = activity.prefs.savedDeviceLocation,
                                                participant = Participant("", "", ""),
                                            )
                                        )

                                        // This runs on the activity's lifecycle scope, so it is
                                        // cancelled if the activity is destroyed; this success
                                        // path does not clear the please-wait flag directly.
                                        activity.lifecycleScope.launch {
                                            PleaseWaitDialogReset(showPleaseWaitDialog)
                                        }
                                    }
                                })
                        }
                    },
                    enabled = enableSaveButton,
                    modifier = Modifier.align(Alignment.End)
                ) {
                    Text(T(R.string.common_save))
                }
            }
        }
    }
}
