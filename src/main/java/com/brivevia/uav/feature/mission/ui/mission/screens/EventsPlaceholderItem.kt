package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard

/**
 * Uses the same side padding and untitled SectionCard as EventsSectionItem, so the placeholder
 * fills the same frame as loaded events.
 */
@Composable
fun LazyItemScope.EventsPlaceholderItem(placeholderCount: Int) {
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
        SectionCard(modifier = Modifier.padding(vertical = 16.dp), title = "", content = { PlaceholderCardContent(placeholderCount = placeholderCount) })
    }
}
