/*
 * Draws a three-tab header for mission lists whose underline follows a pager's scroll position.
 * Title styling reads selectedTab, while the indicator reads pagerState, so the two can differ
 * unless the caller keeps them in step. Taps report the tapped index through onTabSelected. The
 * row reports its laid-out height in pixels through onHeightChanged.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.brivevia.uav.core.common.R as CommonRes
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * The tab index is used for both selectedTab and the pager's pages, so the pager is expected to
 * have one page per tab, here three.
 */
@Composable
fun MissionTabRow(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    pagerState: PagerState,
    onHeightChanged: (Int) -> Unit = {},
) {
    // List order sets each tab's index: 0 is active, 1 upcoming and 2 recent. The list is rebuilt
    // on every recomposition.
    val tabs = listOf(
        T(CommonRes.string.mission_tab_active),
        T(CommonRes.string.mission_tab_upcoming),
        T(CommonRes.string.mission_tab_recent),
    )

    // The height callback can fire on every placement, including with an unchanged value. In the
    // indicator, the offset sign picks the neighbour tab. For example, page 1 at offset 0.25 moves
    // a quarter of the way towards tab 2, and at offset -0.25 a quarter of the way towards tab 0.
    // At page 0 with a negative offset, the neighbour is clamped to 0, so the bar stays put. The
    // 24dp padding after width trims 48dp off the drawn bar. The background draws the bar because
    // the indicator's own colour is transparent. The empty divider removes the default line.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier =
            Modifier.onGloballyPositioned { coordinates ->
                onHeightChanged(coordinates.size.height)
            },
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            val currentIndex = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
            val offset = pagerState.currentPageOffsetFraction
            val nextIndex = (currentIndex + if (offset > 0) 1 else -1).coerceIn(0, tabPositions.lastIndex)

            val currentTab = tabPositions[currentIndex]
            val nextTab = tabPositions[nextIndex]

            // Interpolate the indicator between the current and the neighbouring tab while swiping
            val fraction = kotlin.math.abs(offset)
            val indicatorStart = lerp(currentTab.left, nextTab.left, fraction)
            val indicatorWidth = lerp(currentTab.width, nextTab.width, fraction)

            TabRowDefaults.SecondaryIndicator(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = indicatorStart)
                        .width(indicatorWidth)
                        .padding(horizontal = 24.dp)
                        .height(3.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape =
                                RoundedCornerShape(
                                    topStart = 8.dp,
                                    topEnd = 8.dp,
                                ),
                        ),
                color = Color.Transparent,
            )
        },
        divider = {},
    ) {
        // Each tab only reports its index. Changing the selection, and scrolling the pager if
        // needed, is left to onTabSelected's owner.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTab == index,
                onClick = { onTabSelected(index) },
                text = { MissionTabRowTab(selectedTab = selectedTab, index = index, title = title) },
            )
        }
    }
}

/**
 * The title of one tab; the selected tab's title is drawn in the primary colour and bold.
 */
@Composable
private fun MissionTabRowTab(selectedTab: Int, index: Int, title: String) {
    val isSelected = selectedTab == index
    Text(
        text = title,
        style = MaterialTheme.typography.titleSmall,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
    )
}

/**
 * Hosts the row with local selection state. Tapping a tab updates selectedTab but does not scroll
 * the pager.
 */
@Composable
fun MissionTabRowPreview() {
    var selectedTab by remember { mutableIntStateOf(0) }
    // initialPage is read only when the pager state is first created. The page count of 3 matches
    // the tab list.
    val pagerState = rememberPagerState(initialPage = selectedTab) { 3 }

    AirDataTheme(false) {
        MissionTabRow(
            selectedTab = selectedTab,
            onTabSelected = { selectedTab = it },
            pagerState = pagerState,
        )
    }
}
