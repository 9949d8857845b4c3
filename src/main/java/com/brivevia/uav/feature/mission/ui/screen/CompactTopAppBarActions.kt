/*
 * Renders the compact top bar's actions: a search button, a filter button, then the caller's
 * profile actions. Each button only sets a shared MutableState flag to true, so whoever owns those
 * states must react and reset them.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class CompactTopAppBarActions(
    private val profileActions: @Composable () -> Unit,
    private val searchMode: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(onClick = { searchMode.value = true }) {
            Icon(Icons.Default.Search, null)
        }
        IconButton(onClick = { showSheet.value = true }) {
            Icon(Icons.Default.FilterList, null)
        }
        // Profile actions come last, after the two icons in the row.
        profileActions()
    }
}
