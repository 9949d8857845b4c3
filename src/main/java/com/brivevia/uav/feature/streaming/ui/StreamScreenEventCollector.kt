/*
 * Turns one-shot UI events from a flow into screen state changes. A success closes both share
 * sheets and runs the email-sheet-closed callback. For email shares only, it also shows a
 * confirmation snackbar. An error stores its message and raises the error dialog flag.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.models.ShareOpType
import com.brivevia.uav.core.common.models.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StreamScreenEventCollector(
    private val onEmailSheetClosed: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val emailSentMessage: String,
    private val showAddShareSheet: MutableState<Boolean>,
    private val showEmailShareSheet: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>
) : FlowCollector<UiEvent> {
    override suspend fun emit(event: UiEvent) {
        when (event) {
            is UiEvent.OnSuccess -> {
                showAddShareSheet.value = false
                showEmailShareSheet.value = false
                onEmailSheetClosed()
                if (event.type == ShareOpType.EMAIL) {
                    // showSnackbar suspends until the snackbar is dismissed, so later events wait
                    // until then.
                    snackbarHostState.showSnackbar(emailSentMessage)
                }
            }
            is UiEvent.OnError -> {
                errorMessage.value = event.message
                showErrorDialog.value = true
            }
        }
    }
}
