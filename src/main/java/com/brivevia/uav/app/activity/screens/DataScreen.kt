/*
 * Builds the Data screen: a top bar, an optional two-tab row and a horizontal pager whose pages
 * are the recent-flights list and, when the session enables it, the recent LAANC list. The
 * selected tab is held as a saveable DataTab ordinal that is also the pager page index, and two
 * effects keep the selection and the pager in step in both directions. Flights come from a
 * RecentFlightsViewModel LiveData and are drawn as rows by FlightRecordItem. LAANC requests come
 * from AirspaceViewModel state flows, and a selected mission opens LaancDetailsActivity. A pointer
 * filter turns off pager swiping during a vertical drag, so scrolling a list does not switch tabs.
 */
package com.brivevia.uav.app.activity.screens

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.LaancDetailsActivity
import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsViewModel
import com.brivevia.uav.app.beans.response.FlightRecord
import com.brivevia.uav.app.helper.AppInfoUtil
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.DocumentViewerActivity
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.landscapeContentPaddingValues
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.debounceCoroutine
import com.brivevia.uav.core.common.helpers.CustomizeStatusBar
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.legacy_text_color_dark
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceLaancList
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Log tag used by the LAANC list's state-update callback.
 */
private const val TAG = "DataScreen"
/**
 * Upper bound passed to updateFlightRecords on the first load and on every pull-to-refresh.
 */
private const val FLIGHT_RECORDS_LIMIT = 100
private val FlightTextColor = Color(0xFF565A5B)
/**
 * Same RGB as FlightTextColor with partial alpha, used for secondary lines such as the location
 * and mileage text.
 */
private val FlightTextColorLight = Color(0xB3565A5B)
/**
 * Accent colour for the values in the stats column.
 */
private val FlightStatColor = Color(0xFF4FB1CC)

/**
 * Hosts both tabs. The caller receives a toggle function through onTabToggle and can call it later
 * to flip tabs. topPadding is applied as a start inset on the root box, while padding is passed
 * down to the page content.
 */
@Composable
fun DataScreen(networkStateViewModel: NetworkStateViewModel, airspaceViewModel: AirspaceViewModel, padding: Dp = 0.dp, topPadding: Dp = 0.dp, onTabToggle: ((() -> Unit) -> Unit)? = null, profileActions: @Composable () -> Unit = {}) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Read once while this composable stays in the composition, so a change to the session flag
    // only shows when the screen is composed again from scratch. It decides both the page count
    // and whether the tab row exists.
    val showLaanc = remember { AppSession.isRecentLaancEnabled() }
    // Saveable so the chosen tab survives configuration changes. It also sets the pager's initial
    // page.
    val selectedTab = rememberSaveable { mutableIntStateOf(DataTab.FLIGHTS.ordinal) }
    // Kept here rather than inside the flights page so the scroll shadow below can read the list's
    // scroll position.
    val flightsListState = rememberLazyListState()
    // Starts from an estimate (48dp with tabs, 0 without) and is replaced by the measured height
    // once the tab row is laid out. It feeds the shadow offset.
    var tabRowHeightDp by remember { mutableStateOf(if (showLaanc) 48.dp else 0.dp) }
    val statusBarTopDp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    var bannerHeightDp by remember { mutableStateOf(statusBarTopDp + 52.dp) }

    // Hands the caller a toggle function once. Calling it while LAANC is hidden does nothing, so
    // the selection cannot point at a page that does not exist.
    LaunchedEffect(Unit) {
        onTabToggle?.invoke {
            if (showLaanc) {
                selectedTab.intValue = if (selectedTab.intValue == DataTab.FLIGHTS.ordinal) DataTab.LAANC.ordinal else DataTab.FLIGHTS.ordinal
            }
        }
    }

    // The page count follows showLaanc. With one page only the flights list exists, and the LAANC
    // page index is never reached.
    val pagerState = rememberPagerState(
        initialPage = selectedTab.intValue,
        pageCount = { if (showLaanc) 2 else 1 }
    )
    // derivedStateOf turns the constantly changing scroll values into a boolean, so readers
    // recompose only when the list moves from the top to scrolled or back.
    val showScrollShadow by remember(flightsListState) {
        derivedStateOf {
            flightsListState.firstVisibleItemIndex > 0 ||
                flightsListState.firstVisibleItemScrollOffset > 0
        }
    }

    // Tab clicks and the external toggle write selectedTab. This effect pushes that change into
    // the pager with an animated scroll and skips it when the pager is already on that page.
    LaunchedEffect(selectedTab.intValue) {
        if (pagerState.currentPage != selectedTab.intValue) {
            pagerState.animateScrollToPage(selectedTab.intValue)
        }
    }
    // Lets the long-lived collector below see the latest selection without restarting the effect
    // each time the tab changes.
    val currentSelectedTab by rememberUpdatedState(selectedTab.intValue)
    LaunchedEffect(pagerState) {
        // Pager to selection: the new page is written back only after scrolling stops. A write
        // during an animated scroll would change selectedTab mid-animation, restart the effect
        // above and cancel the running animation. Example: a swipe from page 0 to 1 emits (1,
        // true) while settling and then (1, false); only the second sets selectedTab to 1.
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }.collect { (page, scrolling) ->
            if (!scrolling && page != currentSelectedTab) {
                selectedTab.intValue = page
            }
        }
    }

    val laancMissionState by airspaceViewModel.laancMissionState.collectAsStateWithLifecycle()
    // Keyed on the selection, so it opens the details screen once per selection. The refresh a tap
    // starts moves the selection to targetSelected, which may come before the next frame. Clearing
    // both afterwards reruns the effect with null, which does nothing, and returning to this
    // screen does not reopen the details.
    LaunchedEffect(laancMissionState.selected ?: laancMissionState.targetSelected) {
        // Takes one snapshot of the state so the intent extras and the clearing update below come
        // from the same value.
        val missionState = laancMissionState
        (missionState.selected ?: missionState.targetSelected)?.let {
            val intent = Intent(context, LaancDetailsActivity::class.java)
            intent.putExtra("laanc_title", it.title)
            intent.putExtra("laanc_user_hash", missionState.userHash)
            intent.putExtra("laanc_html_content", it.laancRequests)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // Keep the first two fields and clear the last two, which drops the selection
            airspaceViewModel.updateLaancMissionState(missionState.copy(missionState.component1(), missionState.component2(), null, null), "clearAfterNavigation")
        }
    }

    // Status bar uses the screen background color
    CustomizeStatusBar(color = MaterialTheme.colorScheme.surfaceContainerLow)

    // Keeps the State object as well as the delegated value, so the State can be passed down to
    // the page content, which reads it itself.
    val networkStatusState = networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val networkStatus by networkStatusState
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = topPadding) // Apply left padding
            .background(MaterialTheme.colorScheme.surfaceContainerLow),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The offline banner sits above the app bar and applies the status bar inset itself.
            if (!networkStatus.isOnline) {
                OfflineWrapperView(
                    networkStatus = networkStatus,
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .onGloballyPositioned { bannerHeightDp = with(density) { it.size.height.toDp() } }
                )
            }
            // The app bar title uses the same string as the flights tab label.
            CompactTopAppBar(title = T(R.string.app_nav_data_title), actions = {
                profileActions()
            })
            if (showLaanc) {
                // The custom indicator slides with the pager instead of jumping. It blends
                // position and width between the current tab and its neighbour by the absolute
                // page offset. Example: on page 0 with offset 0.25 the target is tab 1 and the bar
                // sits a quarter of the way across. On page 1 with offset -0.25 it moves back
                // toward tab 0. At offset 0 the fraction is 0, so the clamped neighbour has no
                // effect. The default divider is suppressed.
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { tabRowHeightDp = with(density) { it.size.height.toDp() } },
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                    indicator = { tabPositions ->
                        val page = pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)
                        val pageOffset = pagerState.currentPageOffsetFraction
                        val toPage = (page + if (pageOffset > 0) 1 else -1).coerceIn(0, tabPositions.lastIndex)
                        val currentTab = tabPositions[page]
                        val targetTab = tabPositions[toPage]
                        val fraction = abs(pageOffset)
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(Alignment.BottomStart)
                                .offset(x = lerp(currentTab.left, targetTab.left, fraction))
                                .width(lerp(currentTab.width, targetTab.width, fraction))
                                .padding(horizontal = 24.dp)
                                .height(3.dp)
                                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                            color = Color.Transparent
                        )
                    },
                    divider = {}
                ) {
                    // A click only writes selectedTab. The pager follows through the effect on
                    // selectedTab.
                    Tab(
                        selected = selectedTab.intValue == DataTab.FLIGHTS.ordinal,
                        onClick = { selectedTab.intValue = DataTab.FLIGHTS.ordinal },
                        text = { Text(T(R.string.app_nav_data_title)) }
                    )
                    Tab(
                        selected = selectedTab.intValue == DataTab.LAANC.ordinal,
                        onClick = { selectedTab.intValue = DataTab.LAANC.ordinal },
                        text = { Text("LAANC") }
                    )
                }
                // Inset divider drawn under the tabs in place of the suppressed TabRow divider.
                Divider(modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest)
            }

            // True from the moment a gesture is judged vertical until every pointer lifts. While
            // it is true the pager ignores user swipes. With beyondViewportPageCount set to 1, the
            // neighbouring page stays composed, so both tabs keep their state during swipes.
            var isVerticalDrag by remember { mutableStateOf(false) }
            // Swipe to left/right switch tabs
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                userScrollEnabled = !isVerticalDrag,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Runs once per gesture and consumes no events, so the pager and the lists
                        // still receive them. It only decides whether the pager stays locked.
                        awaitEachGesture {
                            // requireUnconsumed = false lets this see the down event even when a
                            // child, such as a clickable row, has already consumed it.
                            awaitFirstDown(requireUnconsumed = false)
                            // Drag accumulated in pixels since the down event, tracked for the
                            // first pointer only.
                            var totalX = 0f
                            var totalY = 0f
                            // Wait to know if is vertical or horizontal
                            do {
                                val event = awaitPointerEvent()
                                // Only the first change is used, so other fingers in a multi-touch
                                // gesture do not add to the totals.
                                val change = event.changes.first()
                                if (change.pressed) {
                                    totalX += change.position.x - change.previousPosition.x
                                    totalY += change.position.y - change.previousPosition.y
                                    // A gesture counts as vertical once it has moved more than
                                    // 20px and at least 1.5 times its horizontal travel. Example:
                                    // X 10, Y 25 passes (25 > 15). X 20, Y 25 does not (25 < 30),
                                    // and the gesture can still become a pager swipe.
                                    if (abs(totalY) > 20f && abs(totalY) > abs(totalX) * 1.5f) {
                                        isVerticalDrag = true
                                        // Stops classifying at the first vertical decision, and
                                        // the lock then holds for the rest of the gesture.
                                        break
                                    }
                                }
                            } while (event.changes.any { it.pressed })
                            // Wait until all pointers are released
                            while (currentEvent.changes.any { it.pressed }) {
                                // Drains events until all pointers lift. If the gesture ended
                                // without a vertical decision, this loop exits at once.
                                awaitPointerEvent()
                            }
                            // Released on lift so the next gesture starts with swiping enabled.
                            isVerticalDrag = false
                        }
                    }
            ) { page ->
                DataScreenPageContent(page, padding, flightsListState, airspaceViewModel, context, networkStatusState)
            }
        }
        // The scroll shadow is drawn only when online. Its offset adds the measured tab row
        // height, which is 0 when the tab row is hidden.
        if (networkStatus.isOnline) {
            ShadowOnScroll(
                visible = showScrollShadow,
                topOffset = 48.dp + tabRowHeightDp
            )
        }
    }
}

/**
 * Loads up to FLIGHT_RECORDS_LIMIT flights and shows one of three states: a "please wait" text
 * while loading, a placeholder when the load returned nothing, or the list of FlightRecordItem
 * rows. Only an emission from the view model's flightRecords LiveData clears the loading flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RecentFlightsContent(padding: Dp = 0.dp, state: LazyListState = rememberLazyListState(), onFlightSelected: (FlightRecord) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The view model comes from the host context's ViewModelStore. The context must therefore be a
    // ViewModelStoreOwner, and the instance is shared with anything else that uses the same owner.
    val viewModel = remember { ViewModelProvider(context as ViewModelStoreOwner).get(RecentFlightsViewModel::class.java) }

    var flightRecords by remember { mutableStateOf(listOf<FlightRecord>()) }
    // Starts true so the wait text, not the empty placeholder, shows before the first emission.
    var isLoading by remember { mutableStateOf(true) }

    // The observer is tied to the current lifecycle owner and removed when the composable leaves
    // or the owner changes, so this composable stops receiving emissions after it is gone.
    DisposableEffect(lifecycleOwner) {
        // A null emission is treated as an empty list and still ends loading, so the placeholder
        // shows.
        val observer = Observer<List<FlightRecord>?> { records ->
            flightRecords = records ?: emptyList()
            isLoading = false
        }

        viewModel.flightRecords.observe(lifecycleOwner, observer)

        onDispose {
            viewModel.flightRecords.removeObserver(observer)
        }
    }

    // Initial fetch. The result arrives through the observer above, not as a return value.
    LaunchedEffect(Unit) {
        isLoading = true
        viewModel.updateFlightRecords(FLIGHT_RECORDS_LIMIT)
    }

    // Pull-to-refresh repeats the same fetch. The indicator stays visible until the next emission
    // clears isLoading.
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = {
        isLoading = true
        viewModel.updateFlightRecords(FLIGHT_RECORDS_LIMIT)
    })

    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)) {
        if (!isLoading && flightRecords.isEmpty()) {
            // The placeholder is wrapped in a LazyColumn so the area stays scrollable.
            // Pull-to-refresh reacts to nested scroll, so it still works when there are no
            // flights.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = landscapeContentPaddingValues(0.dp, padding, 0.dp)
            ) {
                item {
                    ViewPlaceholder(
                        imageRes = R.drawable.ic_logs_placeholder,
                        message = T(R.string.flights_empty)
                    )
                }
            }
        } else if (!isLoading) {
            // Uses the list state passed in by the caller, so DataScreen's scroll shadow reflects
            // this list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentPadding = landscapeContentPaddingValues(0.dp, padding, 16.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // All rows are emitted inside one lazy item, so they are composed together rather
                // than one item per row.
                item {
                    flightRecords.forEach { record ->
                        FlightRecordItem(record) { onFlightSelected(record) }
                    }
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                BasicText(
                    text = T(R.string.common_please_wait),
                    style = TextStyle(color = legacy_text_color_dark, fontSize = 22.sp)
                )
            }
        }
        // Drawn last so it sits on top of whichever state is showing.
        PullRefreshIndicator(refreshing = isLoading, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
    }
}

/**
 * One flight row: a thumbnail, date and time with the place, a switchable strip of media
 * thumbnails or mileage and distance text, a fixed-width stats column and a trailing arrow. A tap
 * anywhere on the row calls onClick, while a tap on a media thumbnail opens that file's viewer
 * instead.
 */
@Composable
internal fun FlightRecordItem(record: FlightRecord, onClick: () -> Unit) {
    val context = LocalContext.current
    // A null media array is treated as empty.
    val files = (record.mediaFiles ?: emptyArray())
    val noMedia = files.isEmpty()
    // Starts on the media strip when the flight has media. With no media, the mileage text always
    // shows and no toggle button appears.
    var showMediaTab by remember { mutableStateOf(!noMedia) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = record.pathImageLink,
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .border(width = 1.dp, color = MaterialTheme.colorScheme.surfaceContainer, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp)
        ) {
            Row {
                Text(text = record.date ?: "", color = FlightTextColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, lineHeight = 17.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = record.time ?: "", color = FlightTextColor, fontSize = 13.sp, fontWeight = FontWeight.Bold, lineHeight = 17.sp)
            }
            // The location line uses the city if it is not empty, then the title, then an empty
            // string.
            Text(text = record.city?.takeIf { it.isNotEmpty() } ?: (record.title ?: ""), color = FlightTextColorLight, fontSize = 13.sp, lineHeight = 17.sp, maxLines = 1)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (showMediaTab && !noMedia) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each thumbnail opens DocumentViewerActivity with its URL and the last
                        // path segment as the name. Example: "files/a.jpg" gives "a.jpg", and a
                        // string with no "/" is used whole.
                        files.forEach { mediaUrl ->
                            AsyncImage(
                                model = mediaUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .clickable {
                                        // Open the media file in the document viewer
                                        val viewerIntent = DocumentViewerActivity.createIntent(
                                            context, mediaUrl!!, mediaUrl.substringAfterLast("/")
                                        )
                                        context.startActivity(viewerIntent)
                                    },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // Button that switches this row to the mileage view.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(40.dp)
                            .background(Color(0xFFE0E0E0))
                            .clickable { showMediaTab = false },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_fwd),
                            contentDescription = "Show mileage",
                            modifier = Modifier.size(16.dp),
                            tint = Color.Gray
                        )
                    }
                } else {
                    // Button that returns to the media strip, shown only when there is media to
                    // return to.
                    if (!noMedia) {
                        Box(
                            modifier = Modifier
                                .width(20.dp)
                                .height(40.dp)
                                .background(Color(0xFFE0E0E0))
                                .clickable { showMediaTab = true },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                contentDescription = "Show media",
                                modifier = Modifier.size(16.dp),
                                tint = Color.Gray
                            )
                        }
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        // The label and value are joined directly, so a null value leaves just the
                        // label.
                        Text(text = T(R.string.flight_record_total_mileage) + (record.mileage ?: ""), color = FlightTextColorLight, fontSize = 12.sp, lineHeight = 16.sp)
                        Text(text = T(R.string.flight_record_max_distance) + (record.maxDistance ?: ""), color = FlightTextColorLight, fontSize = 12.sp, lineHeight = 16.sp)
                    }
                }
            }
        }
        // The fixed 90dp width keeps the stats column aligned across rows whatever the text
        // length.
        Column(
            modifier = Modifier.width(90.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FlightStatRow(R.drawable.battery, record.takeoffBattery ?: "")
            FlightStatRow(R.drawable.battery_1, record.landingBattery ?: "")
            FlightStatRow(R.drawable.vertical_double_arrow, record.maxAltitude ?: "")
            FlightStatRow(R.drawable.speedometer, record.maxSpeed ?: "")
            // The duration is formatted from timeInSecods as minutes and seconds.
            FlightStatRow(R.drawable.stopwatch, formatFlightDuration(record.timeInSecods))
        }
        Icon(Icons.AutoMirrored.Filled.ArrowRight, contentDescription = "View details", modifier = Modifier.size(22.dp), tint = MaterialTheme.colorScheme.outline)
    }
}

@Composable
private fun FlightStatRow(icon: Int, value: String) {
    Row(
        modifier = Modifier.padding(start = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.Black)
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = value, color = FlightStatColor, fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 15.sp)
    }
}

/**
 * Formats as minutes:seconds, with the seconds zero-padded to two digits and no hour unit.
 * Example: 125 gives "2:05" and 3725 gives "62:05".
 */
private fun formatFlightDuration(seconds: Long): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "$minutes:${String.format("%02d", remainingSeconds)}"
}

/**
 * Shows recent LAANC requests from AirspaceViewModel. On first composition it pushes the session's
 * auth values into the view model, and it fetches only when no requests are cached. loading is
 * saveable; it is set true before each request and false in each completion callback.
 */
@Composable
internal fun RecentLaancContent(airspaceViewModel: AirspaceViewModel, padding: Dp = 0.dp) {
    val scope = rememberCoroutineScope()
    val config = LocalConfiguration.current

    // Auth values come from the session: the user hash, a 1/0 flag from the personal-info
    // availability check, and the registration number, or an empty string when no user or number
    // is stored.
    LaunchedEffect(Unit) {
        val userHash = AppSession.getUserHash()
        val isAirbusOrHihglySatisfiedUavUser = (AppSession.getLoggedInUser()?.personalInfo?.isAirbusAvailable() == true)
        val registrationNumber = (AppSession.getLoggedInUser()?.personalInfo?.registrationNumber) ?: ""
        airspaceViewModel.updateAuth(
            auth = userHash,
            useAirbusLaanc = if (isAirbusOrHihglySatisfiedUavUser) 1 else 0,
            regNumber = registrationNumber
        )
    }
    val loading = rememberSaveable { mutableStateOf(true) }
    // Requests the recent list with the target SDK and the screen width in dp as a string. On
    // completion it re-publishes a copy of the current mission state, tagged
    // "debounceRecentLaanc", and clears loading on the composition scope.
    fun debounceRequests() {
        val apiLevel = AppInfoUtil.getTargetSdk()
        airspaceViewModel.requestRecentLaanc(true, targetSdk = apiLevel, deviceWidth = "${config.screenWidthDp}") {
            airspaceViewModel.updateLaancMissionState(airspaceViewModel.laancMissionState.value.copy(), "debounceRecentLaanc")
            scope.launch {
                loading.value = false
            }
        }
    }

    // Refreshes and the initial fetch go through this wrapper from debounceCoroutine rather than
    // calling debounceRequests directly.
    val debounceRecentLaanc = debounceCoroutine(scope = scope) { _: Unit ->
        debounceRequests()
    }

    // Collected with lifecycle awareness, so updates from the callbacks below or from DataScreen's
    // navigation effect redraw the list.
    val laancMissionState by airspaceViewModel.laancMissionState.collectAsStateWithLifecycle()
    // onUpdateState passes list changes into the view model, logging the request count and tagging
    // the update "onUpdateState".
    AirspaceLaancList(
        isEnabled = loading.value,
        padding = padding,
        laancMissionState = laancMissionState,
        onUpdateState = {
            Log.d(TAG, "onUpdateState requests size: ${it.requests.size}")
            airspaceViewModel.updateLaancMissionState(it, "onUpdateState")
        },
        onSelect = { laancRequest, update ->
            if (update) {
                // When update is set, the selection starts a second request whose completion
                // clears loading. Otherwise loading is cleared straight away.
                loading.value = true
                val apiLevel = AppInfoUtil.getTargetSdk()
                airspaceViewModel.requestRecentLaanc(true, true, apiLevel, "${config.screenWidthDp}") {
                    scope.launch {
                        loading.value = false
                    }
                }
            } else {
                scope.launch {
                    loading.value = false
                }
            }
        },
        onRefresh = {
            loading.value = true
            debounceRecentLaanc(Unit)
        }
    )

    // Reuses cached requests when present, so coming back to the tab does not fetch again. Only an
    // empty list starts the request here, and a pull refresh can always fetch again.
    LaunchedEffect(Unit) {
        if (airspaceViewModel.laancMissionState.value.requests.isEmpty()) {
            loading.value = true
            debounceRecentLaanc(Unit)
        } else {
            loading.value = false
        }
    }
}
