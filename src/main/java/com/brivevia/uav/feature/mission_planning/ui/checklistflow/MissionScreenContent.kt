/*
 * Draws the mission picker's top bar entirely from state owned by the caller. The title is
 * localized, and a form name becomes the subtitle only when it is non-blank. Search is opened and
 * closed by writing the shared searchMode and searchQuery states, which the caller observes to
 * filter missions.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.interfaces.ChecklistMissionSummary
import com.brivevia.uav.core.localization.T

@Composable
private fun MissionScreenContent(
    formName: String?,
    onBack: () -> Unit,
    loading: MutableState<Boolean>,
    loadFailed: MutableState<Boolean>,
    missions: MutableState<List<ChecklistMissionSummary>>,
    searchMode: MutableState<Boolean>,
    searchQuery: MutableState<String>,
) {
    val title = T(com.brivevia.uav.core.common.R.string.formselector_title_select_mission)
    // Closing search also resets the query to empty, so reopening it never shows the previous
    // text.
    CompactTopAppBar(
        title = title,
        subtitle = formName?.takeIf { it.isNotBlank() },
        onBack = onBack,
        actions = {
            if (!loading.value && !loadFailed.value && missions.value.isNotEmpty()) {
                // The search button shows only after loading has finished without failure and at
                // least one mission exists.
                IconButton(onClick = { searchMode.value = true }) {
                    Icon(Icons.Filled.Search, contentDescription = null)
                }
            }
        },
        isSearchMode = searchMode.value,
        searchQuery = searchQuery.value,
        onSearchQueryChange = { searchQuery.value = it },
        onSearchClose = {
            searchMode.value = false
            searchQuery.value = ""
        },
    )
}
