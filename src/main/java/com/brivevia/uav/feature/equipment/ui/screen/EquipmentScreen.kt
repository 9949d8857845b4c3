/*
 * Renders the equipment screen: a top bar with search and filter actions, a tab row, and a
 * two-page horizontal pager whose pages show drones and batteries through EquipmentPage. The
 * caller owns the selected tab. One effect moves the pager to match it, and another reports swipes
 * back through onTabSelected, so the screen keeps no tab state of its own. Search mode, the query
 * and the filter sheet's visibility are local state, and both pages share the query and a single
 * LazyListState. An embedded screen shows a scroll shadow, and a standalone one shows an offline
 * banner.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.equipment.R
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.components.EquipmentFilterBottomSheetContainer
import com.brivevia.uav.feature.equipment.ui.components.EquipmentTabRow

/**
 * Both left picker parameters default to dronesFilterOptions, so a caller passing only that value
 * gives both pages the same options; contentWidth of 0.dp means no start offset.
 */
@Composable
fun EquipmentScreen(
    drones: List<Drone>,
    batteries: List<Battery>,
    selectedTab: EquipmentTab,
    onTabSelected: (EquipmentTab) -> Unit,
    dronesFilterOptions: EquipmentFilterOptions,
    droneLeftPickerOptions: EquipmentFilterOptions = dronesFilterOptions,
    batteryLeftPickerOptions: EquipmentFilterOptions = dronesFilterOptions,
    onFilterOptionsChange: (EquipmentFilterOptions) -> Unit,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onEquipmentClick: (String) -> Unit,
    onNavigateBack: (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    contentWidth: Dp = 0.dp,
    isOnline: Boolean = true,
    isEmbedded: Boolean = true,
    profileActions: @Composable () -> Unit = {},
) {
    // Passes the same surface color that the root Box below uses as its background.
    CustomizeStatusBar(MaterialTheme.colorScheme.surfaceContainerLow)

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel; it becomes true once the shared list leaves its very top, at index 0 and offset 0.
    val showShadowOnScroll by remember(listState) {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    var searchMode by remember { mutableStateOf(false) }
    var searchQuery by remember { mutableStateOf("") }
    var showFilterSheet by remember { mutableStateOf(false) }
    // Starts at 48dp until EquipmentTabRow reports its measured height through onHeightChanged.
    var tabRowHeightDp by remember { mutableStateOf(48.dp) }

    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Starting value until the banner is measured: with a 24dp status bar it is 24 + 52 = 76dp.
    var bannerHeightDp by remember { mutableStateOf(statusBarTopPadding + 52.dp) }
    val density = LocalDensity.current

    // Page index and enum ordinal must line up, because both effects below convert between them by
    // ordinal; the page count is the number of tabs.
    val pagerState = rememberPagerState(initialPage = selectedTab.ordinal, pageCount = { EquipmentTab.entries.size })

    // Restarts whenever the caller changes selectedTab. It animates only when the pager is not
    // already on that page, so a tab the pager itself just reported does not start a second
    // animation.
    LaunchedEffect(selectedTab) {
        if (pagerState.currentPage != selectedTab.ordinal) {
            pagerState.animateScrollToPage(selectedTab.ordinal)
        }
    }

    // The collector below lives as long as pagerState, so it reads the latest selectedTab through
    // this holder; a captured parameter would stay at its first-composition value.
    val currentSelectedTab by rememberUpdatedState(newValue = selectedTab)
    LaunchedEffect(pagerState) {
        // Report the page the pager settles on as the selected tab.
        snapshotFlow { Pair(pagerState.currentPage, pagerState.isScrollInProgress) }
            .collect { (currentPage, isScrolling) ->
                if (!isScrolling) {
                    // Reports only once scrolling stops, so pages passed mid-swipe or during
                    // animateScrollToPage are never sent. Comparing with the current tab avoids
                    // echoing back a change the caller made.
                    val tab = EquipmentTab.entries[currentPage]
                    if (tab != currentSelectedTab) onTabSelected(tab)
                }
            }
    }

    val bottomNavBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Extra bottom space for the list: 32dp in landscape and 100dp otherwise, added on top of the
    // navigation bar inset.
    val dynamicSpace: Dp = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 32.dp else 100.dp

    // The start padding shifts the whole screen right by contentWidth.
    Box(modifier = Modifier.fillMaxSize().padding(start = contentWidth).background(MaterialTheme.colorScheme.surfaceContainerLow), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The offline banner is shown only when the screen is not embedded; its measured
            // height is stored in bannerHeightDp.
            if (!isEmbedded) OfflineWrapperView(Modifier.fillMaxWidth().statusBarsPadding().onGloballyPositioned(onGloballyPositioned = { coordinates ->
                bannerHeightDp = with(density) { coordinates.size.height.toDp() }
            }), NetworkStatus(isOnline), false)

            // This when has no else branch, so EquipmentTab has exactly these two entries, which
            // also fixes the pager at two pages.
            val searchPlaceholder = when (selectedTab) {
                EquipmentTab.DRONES -> T(com.brivevia.uav.core.common.R.string.drone_search_placeholder)
                EquipmentTab.BATTERIES -> T(com.brivevia.uav.core.common.R.string.battery_search_placeholder)
            }

            // Both closing paths, onSearchClose here and the back handler below, clear the query
            // as well as leaving search mode.
            CompactTopAppBar(
                title = T(R.string.equipment_screen_title),
                onBack = onNavigateBack,
                actions = {
                    IconButton(onClick = { searchMode = true }, content = { equipmentSearchIcon() })
                    IconButton(onClick = { showFilterSheet = true }, content = { equipmentFilterIcon() })
                    profileActions()
                },
                isSearchMode = searchMode,
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                onSearchClose = { searchMode = false; searchQuery = "" },
                searchPlaceholder = searchPlaceholder
            )

            // Tab clicks go straight to the caller; the pager then follows through the selectedTab
            // effect above.
            EquipmentTabRow(selectedTab = selectedTab, onTabSelected = onTabSelected, pagerState = pagerState, onHeightChanged = { tabRowHeightDp = with(density) { it.toDp() } })
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest)

            // Every page receives both lists, the shared query and the shared list state;
            // EquipmentPage picks its content by page index.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                EquipmentPage(
                    currentPageIndex = page,
                    drones = drones,
                    batteries = batteries,
                    appliedFilterOptions = droneLeftPickerOptions,
                    draftFilterOptions = batteryLeftPickerOptions,
                    isLoading = isLoading,
                    onRefresh = onRefresh,
                    searchQuery = searchQuery,
                    onItemClick = onEquipmentClick,
                    bottomNavBarBottom = bottomNavBarBottom,
                    dynamicSpace = dynamicSpace,
                    listState = listState
                )
            }

            // Registered only while searching, so at other times back presses fall through to
            // whatever handler is below.
            if (searchMode) BackHandler { searchMode = false; searchQuery = "" }

            if (showFilterSheet) {
                // Battery sorting omits CREATED, while drones get every sort option.
                val availableSortOptions = when (selectedTab) { EquipmentTab.DRONES -> EquipmentSortOption.entries.toList(); EquipmentTab.BATTERIES -> EquipmentSortOption.entries.filter { it != EquipmentSortOption.CREATED } }
                // The sheet starts from dronesFilterOptions on either tab; dismissing it only
                // hides the sheet, and changes go out through onFilterOptionsChange.
                EquipmentFilterBottomSheetContainer(tab = selectedTab, currentFilter = dronesFilterOptions, availableSortOptions = availableSortOptions, onFilterChanged = { onFilterOptionsChange(it) }, onDismiss = { showFilterSheet = false })
            }
        }

        // The shadow sits 48dp plus the tab row height from the top, which is 96dp before the tab
        // row is measured.
        if (isEmbedded) ShadowOnScroll(showShadowOnScroll, topOffset = 48.dp + tabRowHeightDp)
    }
}

@Preview
@Composable private fun EquipmentScreenPreview() {
    // Three sample drones, two ready to fly and one grounded, with distinct serial and
    // registration values.
    val mockDrones = listOf(Drone("1", "", "DJI Mavic 3 Pro", "Mavic 3 Pro", "DJI", "Good to fly", "Yes", "SN001", "PS001", "RID001", "REG001", "2024-01-01", ""), Drone("2", "", "Autel EVO II Pro", "EVO II Pro", "Autel", "Good to fly", "Yes", "SN002", "PS002", "RID002", "REG002", "2024-02-01", ""), Drone("3", "", "DJI Phantom 4 RTK", "Phantom 4 RTK", "DJI", "Grounded", "No", "SN003", "PS003", "RID003", "REG003", "2023-06-15", ""))
    // Relies on the defaults, so the preview is embedded, online and shows no offline banner.
    AirDataTheme { EquipmentScreen(drones = mockDrones, batteries = emptyList(), selectedTab = EquipmentTab.DRONES, onTabSelected = {}, dronesFilterOptions = EquipmentFilterOptions(), onFilterOptionsChange = {}, isLoading = false, onRefresh = {}, onEquipmentClick = {}, onNavigateBack = {}) }
}

@Preview
@Composable
private fun EquipmentScreenLoadingPreview() {
    // Loading state, with empty lists and isLoading set.
    AirDataTheme { equipmentLoadingPreviewContent() }
}

@Preview
@Composable
private fun EquipmentScreenEmptyPreview() {
    // Empty state on the batteries tab, with nothing loading.
    AirDataTheme { equipmentEmptyPreviewContent() }
}

/** Search action icon of the top bar. */
@Composable
internal fun equipmentSearchIcon() {
    Icon(Icons.Default.Search, contentDescription = null)
}

/** Filter action icon of the top bar; opens the filter and sort sheet. */
@Composable
internal fun equipmentFilterIcon() {
    Icon(Icons.Default.FilterList, contentDescription = null)
}

/** One pager page: the drones or batteries list of [currentPageIndex], each with its own filter options. */
@Composable
internal fun PagerScope.EquipmentPage(
    currentPageIndex: Int,
    drones: List<Drone>,
    batteries: List<Battery>,
    appliedFilterOptions: EquipmentFilterOptions,
    draftFilterOptions: EquipmentFilterOptions,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    searchQuery: String,
    onItemClick: (String) -> Unit,
    bottomNavBarBottom: Dp,
    dynamicSpace: Dp,
    listState: LazyListState,
) {
    // appliedFilterOptions feeds the drone filter and draftFilterOptions the battery filter;
    // EquipmentScreen fills them from droneLeftPickerOptions and batteryLeftPickerOptions
    // respectively. The remembered holder keeps the same object across recompositions, and its
    // value is overwritten with the current query on each one.
    EquipmentScreenPage(
        page = currentPageIndex,
        droneFilterOptions = appliedFilterOptions,
        batteryFilterOptions = draftFilterOptions,
        drones = drones,
        batteries = batteries,
        isLoading = isLoading,
        onRefresh = onRefresh,
        // The page reads the query through a state holder that follows the screen's query.
        searchQuery = remember { mutableStateOf(searchQuery) }.apply { value = searchQuery },
        bottomInsetPadding = bottomNavBarBottom,
        bottomExtraPadding = dynamicSpace,
        listState = listState,
        onItemClick = onItemClick,
    )
}

/** Loading state of the screen, for the preview. */
@Composable
internal fun equipmentLoadingPreviewContent() {
    // Both lists are empty and loading is on, so the drone tab shows the loading state.
    EquipmentScreen(drones = emptyList(), batteries = emptyList(), selectedTab = EquipmentTab.DRONES, onTabSelected = {}, dronesFilterOptions = EquipmentFilterOptions(), onFilterOptionsChange = {}, isLoading = true, onRefresh = {}, onEquipmentClick = {})
}

/** Empty state of the screen, for the preview. */
@Composable
internal fun equipmentEmptyPreviewContent() {
    // Opens on the batteries tab with empty lists and loading off, so it shows the empty state.
    EquipmentScreen(drones = emptyList(), batteries = emptyList(), selectedTab = EquipmentTab.BATTERIES, onTabSelected = {}, dronesFilterOptions = EquipmentFilterOptions(), onFilterOptionsChange = {}, isLoading = false, onRefresh = {}, onEquipmentClick = {})
}
