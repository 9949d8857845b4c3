/*
 * Supplies the top-bar actions shown outside search mode: a search button that sets the shared
 * searchMode flag to true, so the caller can switch the bar into search mode, and an overflow
 * button. Both icons have a null content description.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.SearchModeTopBarContent(
    searchMode: MutableState<Boolean>,
) {
    IconButton(onClick = { searchMode.value = true }) {
        Icon(Icons.Default.Search, contentDescription = null)
    }
    IconButton(onClick = {}) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}
