/*
 * Renders the live streaming card. It shows the USB video auto-open flag from the UI state and
 * sends toggles straight to the view model's setter.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brivevia.uav.app.activity.viewmodel.SettingsUiState
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel

internal class SettingsLiveStreamingItem(
    private val state: State<SettingsUiState>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The card does not change the state itself. It calls setUsbVideoAutoOpen through a method
        // reference.
        LiveStreamingCard(
            isUsbVideoAutoOpenEnabled = state.value.isUsbVideoAutoOpenEnabled,
            onUsbVideoAutoOpenChanged = viewModel::setUsbVideoAutoOpen,
        )
    }
}
