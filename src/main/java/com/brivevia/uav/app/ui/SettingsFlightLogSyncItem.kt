/*
 * Renders the flight log sync statistics in a lazy settings list. It passes the whole UI state,
 * the pending log set reduced to distinct file names, and both click callbacks unchanged.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brivevia.uav.app.activity.viewmodel.SettingsUiState
import com.brivevia.uav.app.hdsync.FinalizingFlightLogs

internal class SettingsFlightLogSyncItem(
    private val state: State<SettingsUiState>,
    private val pendingFlightLogs: State<Set<String>>,
    private val onSyncNowClick: () -> Unit,
    private val onImportFlightLogsClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both state values are read here, so a change to either one recomposes this item.
        FlightLogSyncingStatsCard(
            state = state.value,
            pendingFlightLogNames = FinalizingFlightLogs.distinctFileNames(pendingFlightLogs.value),
            onSyncNowClick = onSyncNowClick,
            onImportFlightLogsClick = onImportFlightLogsClick,
        )
    }
}
