/*
 * Renders the flight log syncing card in a lazy list item and passes the current settings UI state
 * through. Each toggle or period change from the card goes to the matching view model setter, and
 * the permissions action goes to the supplied callback.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.brivevia.uav.app.activity.viewmodel.SettingsUiState
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel

class FlightLogSyncingItem(private val isShizukuServiceBound: Boolean, private val onManagePermissionsClick: () -> Unit, private val state: State<SettingsUiState>, private val viewModel: SettingsViewModel, private val onAutoSyncEnabled: () -> Unit) {
    @Composable
    fun LazyItemScope.Content() {
        val uiState = state.value
        FlightLogSyncingCard(uiState = uiState, isShizukuServiceBound = isShizukuServiceBound, onAutoSyncToggle = { enabled ->
            viewModel.setAutoSyncEnabled(enabled)
            if (enabled) {
                onAutoSyncEnabled()
            }
        }, onWifiOnlyToggle = { enabled ->
            viewModel.setWifiOnlyEnabled(enabled)
        }, onSyncTimePeriodChange = { period ->
            viewModel.setSyncTimePeriod(period)
        }, onManagePermissions = onManagePermissionsClick)
    }
}
