/*
 * Renders the app version card in a lazy list item, reading the version name, build and both
 * flavor values from the current settings UI state.
 */
package com.brivevia.uav.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.brivevia.uav.app.activity.viewmodel.SettingsUiState

class AppVersionItem(private val state: State<SettingsUiState>) {
    @Composable
    fun LazyItemScope.Content() {
        AppVersionCard(versionName = state.value.versionName, versionBuild = state.value.versionBuild, flavorDistro = state.value.flavorDistro, flavorServer = state.value.flavorServer)
    }
}
