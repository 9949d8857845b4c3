/*
 * Shows the mission list screen: a top bar with search and filter actions, a three-page pager of
 * active, upcoming and finished missions, and a chat list for any higher tab. The screen's caller
 * owns the selected tab, the filter, the refresh state and the list scroll state, and this code
 * reports changes back through callbacks. The incoming missions are split into the three page
 * lists by comparing each mission's status and start and end times with the current time. The
 * selected tab and the pager page are kept in step in both directions by two effects. A modal
 * filter sheet is shown on demand. A helper builds a Coil image loader whose HTTP client sends a
 * bearer token with every request.
 */
package com.brivevia.uav.feature.mission.ui.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.request.CachePolicy
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.core.common.network.LegacyTrustAnchors
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.model.MissionScreenType
import com.brivevia.uav.feature.mission.ui.chat.ChatList
import com.brivevia.uav.feature.mission.ui.components.FilterBottomSheet
import com.brivevia.uav.feature.mission.ui.components.MissionTabRow
import com.brivevia.uav.feature.mission.ui.preview.MissionsChatsPreviewParameterProvider
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Composable Function for Mission Screen.
 *
 * This function provides the UI container for the mission screen, including the top app bar,
 * tabs, and content pager. It also manages user interactions such as filtering and search.
 *
 * @param units User specific units
 * @param unitSystem User specific unit system
 * @param filterOptions Current filter configuration.
 * @param onFilterChanged Callback when filter settings are modified.
 * @param imageLoader Coil ImageLoader for mission images.
 * @param missions List of mission data to display.
 * @param missionChats List of chat data for missions.
 * @param selectedTab Currently selected tab index.
 * @param onTabSelected Callback when a tab is selected.
 * @param onNavigate Callback to navigate to a specific screen type.
 * @param onClick Callback when a mission item is clicked.
 * @param onBackClick Navigation callback.
 * @param listState Scroll state for the mission list.
 * @param isCompact Whether the device is in compact mode.
 * @param isOnline Whether the device is online; pull to refresh is offered only then.
 * @param isRefreshing Whether the mission list is being refreshed.
 * @param onRefresh Callback to refresh the mission list.
 * @param statusMap Mission statuses keyed by mission id.
 * @param content Extra content shown among the top app bar actions.
 */


@Composable
fun MissionScreen(
    units: Units,
    unitSystem: UnitSystem,
    filterOptions: FilterOptions,
    onFilterChanged: (FilterOptions) -> Unit,
    imageLoader: ImageLoader,
    missions: List<Mission>,
    missionChats: List<MissionChats>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onNavigate: (MissionScreenType, String) -> Unit,
    onClick: (String) -> Unit,
    onBackClick: (() -> Unit)? = null,
    listState: LazyListState,
    isCompact: Boolean,
    isOnline: Boolean = true,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    statusMap: Map<String, MissionStatus> = emptyMap(),
    content: @Composable () -> Unit = {}
) {

    // Used to convert measured pixel heights from layout callbacks into dp.
    val density = LocalDensity.current

    // Gives the status bar the same surfaceContainerLow colour that the root Box paints, so the
    // bar blends into the screen.
    CustomizeStatusBar(
        MaterialTheme.colorScheme.surfaceContainerLow,
    )

    // Memoize derived scroll state to avoid unnecessary recompositions
    val isScrolled = remember(listState) {
        // derivedStateOf makes readers recompose only when this boolean flips, not on every pixel
        // the list scrolls.
        derivedStateOf { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
    }

    var showSheet by remember { mutableStateOf(false) }
    val searchQueryState = remember { mutableStateOf("") }
    var searchQuery by searchQueryState
    var searchMode by remember { mutableStateOf(false) }
    // Holds the last filter that has been seen. On first composition it equals filterOptions, so
    // the effect below does not jump the list on entry.
    var previousFilter by remember { mutableStateOf(filterOptions) }
    // Reset listState when filters change
    LaunchedEffect(filterOptions) {
        // Runs whenever a different filterOptions arrives. The comparison uses equals, so an equal
        // but newly built filter does not reset the list.
        if (previousFilter != filterOptions) {
            previousFilter = filterOptions
            // Jumps to the top without animation. All three pager pages share this one listState,
            // so the reset applies to whichever page is showing.
            listState.scrollToItem(0, 0)
        }
    }
    // A mission is active if its status is IN_PROGRESS or PAUSED, or if its status is anything but
    // COMPLETED or STOPPED and start <= now <= end. For example, with start 1000 s, duration 600 s
    // and now 1200 s, an unstarted status counts as active. The clock is not snapshot state, so
    // the list is worked out again only when missions changes.
    val activeMissions by remember(missions) {
        derivedStateOf {
            val nowSeconds = System.currentTimeMillis() / 1000
            missions.filter { mission ->
                val status = (mission.status_en ?: mission.status).toMissionStatus()
                val endEpoch = mission.startTimeEpoch + mission.durationInSeconds
                !(status != MissionStatus.IN_PROGRESS && status != MissionStatus.PAUSED &&
                        (mission.startTimeEpoch > nowSeconds ||
                                nowSeconds > endEpoch ||
                                status == MissionStatus.COMPLETED ||
                                status == MissionStatus.STOPPED))
            }
        }
    }
    // A mission is upcoming only if its status is none of the four handled statuses and now is
    // before its start. With start 1000, a now of 999 counts as upcoming and a now of 1000 counts
    // as active.
    val upcomingMissions by remember(missions) {
        derivedStateOf {
            val nowSeconds = System.currentTimeMillis() / 1000
            missions.filter { mission ->
                val status = (mission.status_en ?: mission.status).toMissionStatus()
                status != MissionStatus.IN_PROGRESS && status != MissionStatus.PAUSED &&
                        status != MissionStatus.COMPLETED && status != MissionStatus.STOPPED &&
                        nowSeconds < mission.startTimeEpoch
            }
        }
    }
    // A mission is finished if it is COMPLETED or STOPPED, or if now is past its end and it is
    // neither IN_PROGRESS nor PAUSED. Together with the two filters above, every mission falls in
    // exactly one list; at now == end it is still active, and at end + 1 it is finished.
    val finishedMissions by remember(missions) {
        derivedStateOf {
            val nowSeconds = System.currentTimeMillis() / 1000
            missions.filter { mission ->
                val status = (mission.status_en ?: mission.status).toMissionStatus()
                val endEpoch = mission.startTimeEpoch + mission.durationInSeconds
                !(status != MissionStatus.COMPLETED && status != MissionStatus.STOPPED &&
                        (nowSeconds <= endEpoch || status == MissionStatus.IN_PROGRESS || status == MissionStatus.PAUSED))
            }
        }
    }
    // Starts at 48 dp and is replaced by the tab row's measured height; it feeds the shadow offset
    // below.
    var tabRowHeightDp by remember { mutableStateOf(48.dp) }
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Starts at the status bar inset plus 52 dp and is overwritten with the measured banner height
    // once the banner is laid out.
    var bannerHeightDp by remember {
        mutableStateOf(statusBarTop + 52.dp)
    }
    // The pager always has three pages. The initial page is clamped, so a chat tab index such as 3
    // starts the pager on page 2.
    val pagerState = rememberPagerState(initialPage = minOf(selectedTab, 2)) {
        3
    }
    // Moves the pager when the caller changes the tab. The range check skips the chat tab, and the
    // page check avoids animating to the page that is already showing.
    LaunchedEffect(selectedTab) {
        if (selectedTab in 0..2 && pagerState.currentPage != selectedTab) {
            pagerState.animateScrollToPage(selectedTab)
        }
    }

    // The collector below outlives recompositions, so it reads the latest tab through this state;
    // a captured selectedTab would stay at its first value.
    val currentSelectedTab by rememberUpdatedState(selectedTab)
    LaunchedEffect(pagerState) {
        // Emits page and scrolling together so a swipe is reported only after it settles, not for
        // each page passed during the animation.
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .collect { (page, isScrolling) ->
                if (!isScrolling && page != currentSelectedTab) {
                    // Reports a page reached by swiping; pages 0 to 2 map directly to tab indices.
                    onTabSelected(page)
                }
            }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {


            // The offline banner is placed only on non-compact layouts.
            if (!isCompact) {
                // Offline banner on large devices
                OfflineWrapperView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .onGloballyPositioned { coords ->
                            with(density) {
                                // Converts the banner's measured pixel height into dp for
                                // bannerHeightDp.
                                bannerHeightDp = coords.size.height.toDp()
                            }
                        },networkStatus = NetworkStatus(false, false),
                    fullScreen = false
                )
            }

            // Extra caller content comes first in the actions, then search and filter. Closing
            // search also clears the query, so a hidden query never keeps filtering the list.
            CompactTopAppBar(
                title = T(com.brivevia.uav.core.common.R.string.mission_screen_title),
                onBack = onBackClick,
                actions = {
                    content()
                    IconButton(onClick = { searchMode = true }) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                    IconButton(onClick = { showSheet = true }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null)
                    }
                },
                isSearchMode = searchMode,
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                onSearchClose = {
                    searchMode = false
                    searchQuery = ""
                }
            )




            // Tabs directly under the top bar
            MissionTabRow(
                selectedTab = selectedTab,
                onTabSelected = { onTabSelected(it) },
                pagerState = pagerState,
                onHeightChanged = { px ->
                    tabRowHeightDp = density.run { px.toDp() }
                }
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHighest
            )

            // Mission list content with refresh support
            if (selectedTab <= 2) {
                // Set when the current gesture is judged vertical. While it is true, pager swiping
                // is turned off so the list can scroll without the page sliding sideways.
                var isVerticalDrag by remember { mutableStateOf(false) }
                
                // Shown only for tabs up to 2; any higher tab shows the chat list instead.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            awaitEachGesture {
                                // requireUnconsumed = false lets this observer see downs that
                                // children have already consumed. No event is consumed here, so
                                // the list and the pager still get every event.
                                val down = awaitFirstDown(requireUnconsumed = false)
                                val startX = down.position.x
                                val startY = down.position.y
                                
                                // Track gesture direction
                                var hasMovedPastSlop = false
                                
                                // Loops until the first pointer lifts or no changes arrive. After
                                // the loop, the flag is cleared so the next gesture starts with
                                // swiping enabled.
                                while (true) {
                                    val event = awaitPointerEvent()
                                    // Only the first pointer is tracked; other fingers do not
                                    // affect the decision.
                                    val change = event.changes.firstOrNull() ?: break
                                    
                                    if (!change.pressed) break
                                    
                                    val currentPosition = change.position
                                    val dx = kotlin.math.abs(currentPosition.x - startX)
                                    val dy = kotlin.math.abs(currentPosition.y - startY)
                                    // The decision waits until movement passes the platform touch
                                    // slop, so small jitters do not lock a direction.
                                    val scaledTouchSlop = viewConfiguration.touchSlop
                                    
                                    // Wait until we've moved past touch slop to decide gesture type
                                    if (!hasMovedPastSlop && (dx > scaledTouchSlop || dy > scaledTouchSlop)) {
                                        // The direction is decided once per gesture. Vertical wins
                                        // if dy > 1.15 × dx, so with dx = 10 px, dy = 12 px counts
                                        // as vertical (12 > 11.5) and dy = 11 px as horizontal.
                                        hasMovedPastSlop = true
                                        // Determine if it's a vertical drag (scroll) or horizontal drag (pager swipe)
                                        // If vertical movement > 1.15x horizontal, treat as vertical scroll
                                        isVerticalDrag = dy > dx * 1.15f
                                    }
                                }
                                
                                // Reset flag when gesture ends
                                isVerticalDrag = false
                            }
                        },
                    userScrollEnabled = !isVerticalDrag
                ) { page ->
                    MissionPageContent(
                        page = page,
                        isOnline = isOnline,
                        isLoading = isRefreshing,
                        onRefresh = onRefresh,
                        activeMissions = rememberUpdatedState(activeMissions),
                        upcomingMissions = rememberUpdatedState(upcomingMissions),
                        recentMissions = rememberUpdatedState(finishedMissions),
                        units = units,
                        unitSystem = unitSystem,
                        imageLoader = imageLoader,
                        filterOptions = filterOptions,
                        missions = missions,
                        listState = listState,
                        onClick = onClick,
                        pendingStatusOverrides = statusMap,
                        searchQuery = searchQueryState,
                    )
                }
            } else {
                // Opening a chat navigates with the CHAT_LIST screen type and the mission hash
                // reported by the list.
                ChatList(
                    missionChats = missionChats,
                    onChatClick = { missionHash ->
                        onNavigate(MissionScreenType.CHAT_LIST, missionHash)
                    },
                )
            }

            // Filter BottomSheet overlay
            if (showSheet) {
                // The container is composed only while showSheet is true. Its dismiss sets the
                // flag back, which removes the sheet from composition.
                FilterBottomSheetContainer(
                    currentFilter = filterOptions,
                    onFilterChanged = { onFilterChanged(it) },
                    onDismiss = { showSheet = false }
                )
            }

        }

        // Dismiss search mode on back
        if (searchMode) {
            // Composed only while search is active, so back closes search and clears the query
            // instead of leaving the screen.
            BackHandler {
                searchMode = false
                searchQuery = ""
            }
        }

        // Shadow on scroll overlay
        if (isCompact) {
            // On compact layouts the shadow sits 48 dp plus the tab row height from the top, for
            // example 48 + 48 = 96 dp with the default height.
            ShadowOnScroll(
                visible = isScrolled.value,
                topOffset = 48.dp + tabRowHeightDp
            )
        }

    }
}

/**
 * Bottom Sheet Container for Filters.
 *
 * Manages the lifecycle and state of the bottom sheet used for filtering missions.
 *
 * @param currentFilter The current active filter options.
 * @param onFilterChanged Callback to update filter options.
 * @param onDismiss Callback to close the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheetContainer(
    currentFilter: FilterOptions,
    onFilterChanged: (FilterOptions) -> Unit,
    onDismiss: () -> Unit

) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val bottomSheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

     // The sheet's own back handling is turned on, so back reaches the sheet's window and the
     // sheet animates out before it is removed.
     val properties = ModalBottomSheetDefaults.properties(
         shouldDismissOnBackPress = true,
     )

     // Only the top corners are rounded, since the sheet rests on the bottom edge.
     val shape = RoundedCornerShape(
         topStart = 8.dp,
         topEnd = 8.dp
     )
    // Dragging down or tapping the scrim reaches onDismissRequest, which hands control to the
    // caller to remove the sheet.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = bottomSheetState,
        shape = shape,
        dragHandle = null,
        properties=properties,
    ) {
        // The inner sheet's own dismiss does nothing, so the sheet closes only through the modal's
        // dismiss request or the back handler below.
        FilterBottomSheet(
            currentFilter = currentFilter,
            onFilterChanged = onFilterChanged,
            onDismiss = {}  // Nothing happen on dismiss
        )
    }
    // Hides the sheet with its animation first and calls onDismiss only once hide returns, so the
    // sheet is not removed in mid-animation.
    BackHandler {
        coroutineScope.launch {
            bottomSheetState.hide()
            onDismiss()
        }
    }
}

/**
 * The token is captured when the loader is built, so a changed token needs a new loader. Memory
 * and disk caching are both on, so repeat loads of an image can be served without a new request.
 */
fun createAuthenticatedImageLoader(context: Context, authToken: String): ImageLoader {
    // header() replaces any existing Authorization value, so every request through this client
    // carries exactly this bearer token.
    val interceptor = Interceptor { chain: Interceptor.Chain ->
        val request =
            chain.request().newBuilder().header("Authorization", "Bearer $authToken").build()
        chain.proceed(request)
    }
    // LegacyTrustAnchors is applied to the builder before the auth interceptor is added, and the
    // resulting client backs every image request.
    val client = LegacyTrustAnchors.applyIfNeeded(OkHttpClient.Builder())
        .addInterceptor(interceptor)
        .build()

    // Coil sends its network requests through the client built above, so they all pass the
    // interceptor.
    return ImageLoader.Builder(context)
        .okHttpClient(client)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()
}

/**
 * Renders the full screen with the first preview data sets, on the first tab and in compact mode,
 * leaving isOnline at its default of true.
 */
@Preview(showBackground = true)
@Composable
fun MissionScreenPreview() {
    // Use preview data
    val missions = MissionsPreviewParameterProvider().values.first()
    val missionChats = MissionsChatsPreviewParameterProvider().values.first()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context).build()
    // onFilterChanged is a no-op in this preview, so the filter stays at date order, descending.
    var filterOptions by remember { mutableStateOf(FilterOptions(false, SortOption.DATE, OrderOption.DESCENDING)) }


    AirDataTheme {
        MissionScreen(
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            filterOptions = filterOptions,
            onFilterChanged = {},
            imageLoader = imageLoader,
            missions = missions,
            missionChats = missionChats,
            selectedTab = 0,
            onTabSelected = {},
            onNavigate = { _, _ ->

            },
            onClick = {},
            onBackClick = {},
            listState = listState,
            isCompact = true,

            isRefreshing = false,
            onRefresh = {}
        )
    }
}
/**
 * Renders only the top bar in search mode, so the search field can be checked without the pager.
 */
@Preview(showBackground = true, name = "Search Mode")
@Composable
fun MissionScreenSearchModePreview() {
    val missions = MissionsPreviewParameterProvider().values.first()
    val missionChats = MissionsChatsPreviewParameterProvider().values.first()
    val listState = rememberLazyListState()
    
    // Start in search mode with a pre-filled query
    var searchMode by remember { mutableStateOf(true) }
    // Starts with a filled-in query; closing search clears it, as it does on the real screen.
    var searchQuery by remember { mutableStateOf("Test Search") }
    
    AirDataTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The CompactTopAppBar with search mode enabled
            CompactTopAppBar(
                title = T(com.brivevia.uav.core.common.R.string.mission_screen_title),
                onBack = {},
                actions = {
                    IconButton(onClick = { searchMode = true }) {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    }
                },
                isSearchMode = searchMode,
                searchQuery = searchQuery,
                onSearchQueryChange = { searchQuery = it },
                onSearchClose = {
                    searchMode = false
                    searchQuery = ""
                }
            )
        }
    }
}
