/*
 * Renders the body of the events card: an empty-state message with the events icon when there are
 * no events, otherwise one timeline row per event in the order given.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.models.EventLog
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState
import com.brivevia.uav.core.common.R as CR

@Composable
fun EventsSectionRows(sortedEvents: List<EventLog>) {
    if (sortedEvents.isEmpty()) {
        MissionsEmptyState(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            painter = painterResource(R.drawable.events),
            title = T(CR.string.mission_events_empty)
        )
    } else {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Read once and handed to every row along with that row's own index; for three events
            // the rows receive 0, 1 and 2, each with lastIndex 2. No sorting happens here, so the
            // caller's order is the display order.
            val lastIndex = sortedEvents.lastIndex
            sortedEvents.forEachIndexed { index, event ->
                EventTimelineRow(index, lastIndex, event)
            }
        }
    }
}
