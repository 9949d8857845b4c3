/*
 * Renders the debug actions card in a lazy settings list. It reads the send-in-progress flag from
 * the shared UI state and passes the send callback through unchanged.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.brivevia.uav.app.activity.viewmodel.SettingsUiState

internal class SettingsDebugActionsItem(
    private val state: State<SettingsUiState>,
    private val showResetMotdDialog: MutableState<Boolean>,
    private val onSendDebugData: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The callback is remembered, so the card gets the same instance on each recomposition. It
        // only sets the flag that shows the reset dialog.
        val onResetMotd = remember {
            { showResetMotdDialog.value = true }
        }
        DebugActionsCard(
            isSendingDebugData = state.value.isSendingDebugData,
            onSendDebugData = onSendDebugData,
            onResetMotd = onResetMotd,
        )
    }
}
