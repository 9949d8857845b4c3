/*
 * Shows a success dialog once a please-wait dialog has come and gone. An invoke while the wait
 * dialog is up sets a flag, and a later invoke with it hidden shows success, then finishes the
 * activity after 500 ms.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualFlightDialogEffect(
    private val showPleaseWaitDialog: MutableState<Boolean>,
    private val hasShownPleaseWait: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val activity: ManualFlightComposeActivity
    ) {
    operator fun invoke() {
        when {
            showPleaseWaitDialog.value -> {
                hasShownPleaseWait.value = true
            }

            // When neither flag is set, the call does nothing, so an invoke before the wait dialog
            // appears has no effect.
            hasShownPleaseWait.value -> {
                showSuccessDialog.value = true
                scope.launch {
                    delay(500)
                    activity.finish()
                    showSuccessDialog.value = false
                }
            }
        }
    }
}
