/*
 * Renders the measurement unit card. It shows the unit system from the shared UI state and routes
 * user changes to the view model's setUnitSystem.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.brivevia.uav.app.activity.viewmodel.SettingsUiState
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel

internal class SettingsMeasurementUnitItem(
    private val state: State<SettingsUiState>,
    private val viewModel: SettingsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading state.value here ties recomposition of this item to UI state updates.
        MeasurementUnitCard(
            unitSystem = state.value.unitSystem,
            onUnitSystemChanged = viewModel::setUnitSystem,
        )
    }
}
