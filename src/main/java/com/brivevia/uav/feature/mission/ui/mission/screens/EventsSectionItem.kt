/*
 * Wraps the real event rows in a SectionCard for a lazy list, with 16dp side padding outside the
 * card and 16dp vertical padding on it, the same frame EventsPlaceholderItem uses; the event list
 * is passed through unchanged.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.models.EventLog

@Composable
fun LazyItemScope.EventsSectionItem(sortedEvents: List<EventLog>) {
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp), contentAlignment = Alignment.TopStart) {
        SectionCard(modifier = Modifier.padding(vertical = 16.dp), title = "", content = { EventsSectionRows(sortedEvents = sortedEvents) })
    }
}
