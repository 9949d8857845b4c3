/*
 * Renders the player card with the force-landscape flag from the UI state, and passes changes
 * straight to the view model's setPlayerForceLandscape.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brivevia.uav.app.activity.viewmodel.SettingsUiState
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel

internal class SettingsPlayerItem(
    private val state: State<SettingsUiState>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The card does not own the flag. It shows the value read from state.value, and changes go
        // only through the view model.
        PlayerCard(
            isPlayerForceLandscape = state.value.isPlayerForceLandscape,
            onPlayerForceLandscapeChanged = viewModel::setPlayerForceLandscape,
        )
    }
}
