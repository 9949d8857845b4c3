/*
 * Wraps TimerBottomSheet for the manual flight screen and wires its callbacks to the view model.
 * Each time change from the sheet is written twice: once into the timer state's elapsed time, and
 * once into the flight log as a duration, with the mode set to manual. Closing the sheet only
 * clears the view model's visibility flag and leaves the timer state and log as they are.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivevia.uav.core.common.components.TimerBottomSheet
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.extensions.asDurationWithSeconds
import com.brivevia.uav.core.common.models.ManualFlightMode
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel

class ManualFlightTimerSheet(
    private val timerState: State<TimerState>,
    private val isManualEditMode: MutableState<Boolean>,
    private val manualFlightViewModel: Lazy<ManualFlightViewModel>,
    private val manualFlightState: State<ManualFlightLogState>,
) {
    /**
     * Declared as a ColumnScope extension, so it can only be invoked where a ColumnScope receiver
     * is in scope, such as inside a Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        TimerBottomSheet(
            timerState = timerState,
            timerActions = manualFlightViewModel.value.timerActions,
            isManualEditMode = isManualEditMode,
            onTimeChange = { elapsedSeconds ->
                manualFlightViewModel.value.updateTimerState(
                    timerState.value.copy(
                        elapsedTime = elapsedSeconds
                    )
                )
                // Сразу отправляем время полета в логи
                manualFlightViewModel.value.updateManualFlightLogState(
                    manualFlightState.value.copy(
                        manualFlightMode = ManualFlightMode.MANUAL,
                        duration = elapsedSeconds.asDurationWithSeconds()
                    )
                )
            },
            onClose = {
                manualFlightViewModel.value.showTimerBottomSheet.value = false
            }
        )
    }
}
