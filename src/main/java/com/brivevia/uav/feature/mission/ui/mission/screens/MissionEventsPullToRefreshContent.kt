/*
 * Chooses what the pull-to-refresh box shows: placeholder content while a refresh runs, the events
 * section otherwise.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.models.EventLog

@Composable
fun BoxScope.MissionEventsPullToRefreshContent(
    isRefreshing: Boolean,
    sortedEvents: List<EventLog>,
    listState: LazyListState
) {
    // The events and the list state reach only the events section; the placeholder branch takes
    // neither.
    if (isRefreshing) {
        EventsPlaceholderList()
    } else {
        EventsSection(sortedEvents = sortedEvents, listState = listState)
    }
}
