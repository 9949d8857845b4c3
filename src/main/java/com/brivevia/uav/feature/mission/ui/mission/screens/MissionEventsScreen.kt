/*
 * Renders a mission's event log as a vertical timeline, newest first, under a compact top bar with
 * a back action. MissionEventsScreen sorts the incoming list once per list instance. When online,
 * it wraps the list in pull-to-refresh and shows placeholder rows while a refresh runs; offline,
 * it shows the list directly. One LazyListState is shared between the event list and a derived
 * isScrolled flag, which toggles a shadow drawn over the content. EventTimelineRow decides from
 * its index and the last index which connector lines each marker gets.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.extensions.toPrettyHistoryString
import com.brivevia.uav.core.common.models.EventLog
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.preview.MissionDetailPreviewParameterProvider
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * A null list is treated like an empty one. isRefreshing only has a visible effect when isOnline
 * is true, because the offline branch ignores it.
 */
@Composable
fun MissionEventsScreen(
    missionTitle: String,
    list: List<EventLog>?,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit
) {
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change. For example, index 0 with offset 0 gives false, and scrolling by one pixel
    // gives true.
    val isScrolled by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }

    // Keyed on list, so sorting reruns only when a different list instance arrives.
    // sortedByDescending is stable: epochs 100, 300, 200 become 300, 200, 100, and equal epochs
    // keep their incoming order.
    val sortedEvents = remember(list) {
        list?.sortedByDescending {
            it.eventTimeEpoch
        } ?: emptyList()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Zero insets stop Scaffold from adding system bar padding, so innerPadding only accounts
        // for the top bar.
        val contentWindowInsets = WindowInsets(0, 0, 0, 0)

        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = T(R.string.mission_screen_events_title),
                    subtitle = missionTitle,
                    onBack = onBackPress
                )
            },
            contentWindowInsets = contentWindowInsets,
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainerLow),
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                // The state is created before the branch, so it is remembered on both paths even
                // though only the online branch uses it.
                val pullToRefreshState = rememberPullToRefreshState()
                when {
                    isOnline -> {
                        PullToRefreshBox(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.surfaceContainerLow),
                            state = pullToRefreshState
                        ) {
                            // While refreshing, placeholders replace the real list. They do not
                            // use listState, so isScrolled keeps whatever value it had before the
                            // refresh.
                            if (isRefreshing) {
                                EventsPlaceholderList()
                            } else {
                                EventsSection(sortedEvents, listState)
                            }
                        }
                    }
                    else -> EventsSection(sortedEvents, listState)
                }
            }
        }

        // This is drawn after the Scaffold inside the outer Box, so it layers on top of the
        // content, 48.dp from the top.
        ShadowOnScroll(visible = isScrolled, topOffset = 48.dp)
    }

}

@Composable
internal fun EventsSection(sortedEvents: List<EventLog>, listState: LazyListState) {
    // The list has three lazy items: a top spacer, one item holding every row, and a bottom
    // spacer.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        state = listState,
        contentPadding = landscapeContentPaddingValues(16.dp, 16.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        item {
            // All rows share one lazy item, so every event is composed even when off screen.
            // firstVisibleItemIndex only passes 0 once the top spacer scrolls away.
            sortedEvents.forEachIndexed { index, log ->
                EventTimelineRow(index, sortedEvents.lastIndex, log)
            }
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
internal fun EventsPlaceholderList(count: Int = 6) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentPadding = landscapeContentPaddingValues(16.dp, 16.dp)
    ) {
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
        item {
            // Each placeholder row pairs a timeline marker with a 16dp rounded bar in
            // surfaceVariant, roughly matching the shape of a real row.
            repeat(count) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TimelineCheckMarker()
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .background(
                                MaterialTheme.colorScheme.surfaceVariant,
                                RoundedCornerShape(4.dp)
                            )
                    )
                }
            }
        }
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun TimelineCheckMarker(sizeDp: Dp = 16.dp, strokeWidthDp: Dp = 0.5.dp) {
    // The background, the border and the icon tint all use the outline colour, so the marker
    // appears as a filled disc. The icon is 85% of the marker size, so 16dp gives 13.6dp.
    val NeutralBorderColor = MaterialTheme.colorScheme.outline
    Box(
        modifier = Modifier
            .size(sizeDp)
            .background(NeutralBorderColor, RoundedCornerShape(50))
            .border(strokeWidthDp, NeutralBorderColor, RoundedCornerShape(50)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.Circle,
            contentDescription = T(R.string.mission_content_description_timeline_completed),
            modifier = Modifier.size(sizeDp * 0.85f),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * index and lastIndex pick the connectors. The first row has no line above its marker, and the
 * last row has no line below it and no bottom padding. With a single event, index 0 equals
 * lastIndex 0, so both lines are hidden.
 */
@Composable
internal fun EventTimelineRow(
    index: Int,
    lastIndex: Int,
    log: EventLog
) {
    val timelineWidth = 16.dp
    val lineWidth = 2.dp
    val lineColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
    val markerSize = 16.dp

    // IntrinsicSize.Min sizes the row to what its content needs, which gives the connector boxes a
    // bounded height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp)
    ) {
        // Timeline: connector above the marker, the marker, connector below it
        Column(
            modifier = Modifier.width(timelineWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Transparent on the first row, so the line does not rise above the newest event's
            // marker.
            Box(
                modifier = Modifier
                    .width(lineWidth)
                    .weight(1f)
                    .background(if (index == 0) Color.Transparent else lineColor)
            )

            TimelineCheckMarker(markerSize, strokeWidthDp = 1.5.dp)

            // Transparent on the last row, so the line ends at the oldest event's marker.
            Box(
                modifier = Modifier
                    .width(lineWidth)
                    .fillMaxHeight()
                    .background(if (index == lastIndex) Color.Transparent else lineColor)
            )
        }

        // Non-final rows get 20dp of bottom padding. That padding is part of the row height, so
        // the lower connector also runs through the gap to the next row.
        val spacerMultiplier = if (index != lastIndex) 20.dp else 0.dp

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .padding(bottom = spacerMultiplier)
        ) {
            Text(
                text = log.eventMessage,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = log.eventTimeEpoch.toPrettyHistoryString(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            // A blank or empty name gives null, which skips both the spacer and the "by" line.
            val userName = log.byUserName.takeIf { it.isNotBlank() }
            if (userName != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "by $userName",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Composable
fun PreviewMissionEventsScreen() {
    // The sample events come from the first mission of the provider's first value.
    val events = MissionDetailPreviewParameterProvider().values.first().first().events
    // The ThreeTen backport is initialised with the preview context before the screen is composed.
    AndroidThreeTen.init(LocalContext.current)
    // Light theme, online and not refreshing, so the sorted list appears inside the
    // pull-to-refresh container.
    AirDataTheme(false) {
        MissionEventsScreen(
            "Mapping Remote Terrain",
            events,
            {},
            true,
            false,
            {}
        )
    }
}
