/*
 * Draws the streaming screen's tab strip, whose sliding indicator follows a pager's scroll
 * position. Callers pass and receive tab indices into a fixed four-entry list, while the TabRow
 * itself works with indices into a filtered list that can drop the speed test tab. The composable
 * maps between the two: forward for the selected tab, backward when a tab is clicked.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

import kotlin.math.abs

/**
 * selectedTab must lie in 0..3, because it indexes the full tab list directly and an index outside
 * that range throws.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StreamingTabRow(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    selectedTab: Int,
    urlLabel: String = T(R.string.streaming_tab_url_label),
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit
) {
    // The order here sets the full indices that callers use: 0 live, 1 URL, 2 share, 3 speed test.
    val tabs = listOf(
        T(R.string.streaming_tab_live_short_label),
        urlLabel,
        T(R.string.streaming_tab_share_label),
        T(R.string.streaming_tab_speedtest_label)
    )
    // The speed test tab is hidden on Android 7.1 and lower
    val hideSpeedTest = AndroidVersionExtensions.isAndroid7_1OrLower
    val speedTestLabel = T(R.string.streaming_tab_speedtest_label)
    // Tabs are matched by their label text, so the filter removes every entry whose text equals
    // the speed test label.
    val visibleTabs = tabs.filterNot { it == speedTestLabel && hideSpeedTest }
    // Maps the full index to a visible index by label. If the selected tab was filtered out,
    // indexOf returns -1 and the result falls back to 0. For example, selectedTab 3 on a device
    // where the speed test is hidden gives 0.
    val visibleSelectedTab = visibleTabs.indexOf(tabs[selectedTab]).coerceAtLeast(0)

    // The indicator uses the pager's current page as a visible tab position, clamped to the last
    // tab. It then blends toward the next tab (positive offset) or the previous tab (negative
    // offset) by the offset's magnitude. For example, page 1 with offset 0.25 places the indicator
    // a quarter of the way from tab 1 toward tab 2. At offset 0 the blend fraction is 0, so the
    // indicator stays on the current tab.
    TabRow(
        selectedTabIndex = visibleSelectedTab,
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(40.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions ->
            val currentPage = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
            val offsetFraction = pagerState.currentPageOffsetFraction
            val targetPage = (currentPage + if (offsetFraction > 0f) 1 else -1)
                .coerceIn(0, tabPositions.lastIndex)
            val currentTab = tabPositions[currentPage]
            val targetTab = tabPositions[targetPage]
            val mixFraction = abs(offsetFraction)

            val indicatorOffset = lerp(currentTab.left, targetTab.left, mixFraction)
            val indicatorWidth = lerp(currentTab.width, targetTab.width, mixFraction)

            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = indicatorOffset)
                    .width(indicatorWidth)
                    .padding(horizontal = 8.dp)
                    .height(3.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp
                        )
                    ),
                color = Color.Transparent
            )
        },
        divider = {}
    ) {
        // onClick converts the visible title back to its full-list index, so callers never see
        // visible positions.
        visibleTabs.forEachIndexed { index, title ->
            Tab(
                selected = visibleSelectedTab == index,
                onClick = {
                    onTabSelected(tabs.indexOf(title))
                },
                modifier = Modifier
                    .height(40.dp)
                    .wrapContentSize(),
                enabled = !loading
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleSmall,
                        color = (if (visibleSelectedTab == index) {
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }).takeIf { !loading }
                            ?: MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                    )
                }
            }
        }
    }
    // The TabRow's own divider is suppressed, so this inset, half-alpha divider is drawn below the
    // row instead.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 8.dp),
        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
    )
}

@Preview
@Composable
fun StreamingTabRowPreview() {
    // Starts on full index 3 with four pager pages. Where the speed test tab is hidden, the
    // visible selection falls back to 0, and the clamped pager indicator stays on the last visible
    // tab.
    var selectedTab by remember { mutableIntStateOf(3) }
    val pagerState = rememberPagerState(initialPage = selectedTab, pageCount = { 4 })
    AirDataTheme(false) {
        StreamingTabRow(
            selectedTab = selectedTab,
            pagerState = pagerState,
            onTabSelected = { selectedTab = it }
        )
    }
}
