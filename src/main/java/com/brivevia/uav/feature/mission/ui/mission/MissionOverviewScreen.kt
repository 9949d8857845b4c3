/*
 * Renders one mission's overview as a single scrolling page: a map and address card, a collapsible
 * information card, then a list of sub-page entries that navigate by route. MissionOverviewScreen
 * resolves the mission status and measures the optional bottom control bar. It then picks a
 * pull-to-refresh container when online or a plain box when offline, and both paths render
 * OverviewContent with the same hoisted ScrollState. OverviewContent restores the scroll position
 * for each mission hash and reports its first run through a callback. The measured bar height
 * flows down through MissionContentBelowAddress to SubPageListItems as bottom padding, so the last
 * rows can be scrolled clear of the bar. Private preview functions wrap the screen around a mock
 * mission, one for each status.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.dateFromLocal
import com.brivevia.uav.core.common.extensions.toDateFormattedString
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.extensions.toTimeFormattedString
import com.brivevia.uav.core.common.helpers.UnitUtils
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.model.ActionItemEnum
import com.brivevia.uav.feature.mission.ui.components.ActionItemRow
import com.brivevia.uav.feature.mission.ui.components.AddressSection
import com.brivevia.uav.feature.mission.ui.components.EllipsizedDecodedText
import com.brivevia.uav.feature.mission.ui.components.InfoTitle
import com.brivevia.uav.feature.mission.ui.components.InfoValue
import com.brivevia.uav.feature.mission.ui.components.MapCard
import com.brivevia.uav.feature.mission.ui.components.MissionStatusBadge
import com.brivevia.uav.feature.mission.ui.components.RiskBadge
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.brivevia.uav.feature.mission.ui.viewmodel.ControlAction
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import java.util.Date
import kotlinx.coroutines.delay

/**
 * Draws the map and address card above the rest of the mission content inside one vertically
 * scrolling column. It passes the screen's isLoading state object to MapCard unchanged, so MapCard
 * and MissionOverviewScreen's permission effect hold the same MutableState.
 */
@Composable
internal fun OverviewContent(
    modifier: Modifier = Modifier,
    isOnline: Boolean,
    isPreview: Boolean,
    showMapLoading: Boolean,
    state: ScrollState,
    isLoading: MutableState<Boolean>,
    showLoadingVisuals: Boolean,
    missionDetails: Mission,
    showLaanc: Boolean,
    units: Units,
    system: UnitSystem,
    mapState: MapState,
    savedMapboxStyle: String,
    onNavigateToSubPage: (String) -> Unit,
    onSavedMapboxStyleChanged: (String) -> Unit = {},
    bottomBarHeight: Dp = 0.dp,
    status: MissionStatus? = null,
    isOverviewInitialized: Boolean = false,
    onOverviewInitialized: () -> Unit = {},
) {
    // The landscape padding is applied only horizontally, to the inner column, so the background
    // and scroll area still span the full width.
    val landscape = landscapeContentPadding()
    // Scroll position to restore for this mission: the current scroll value once the
    // overview has been initialized, otherwise the top (0).
    val missionHash = missionDetails.missionHash
    // This is computed once per missionHash and reads the hoisted ScrollState at that moment. If
    // the overview was already initialized and the user had scrolled to 840 px, the target is 840.
    // On the first visit it is 0.
    val savedPosition = remember(missionHash) {
        if (isOverviewInitialized) state.value else 0
    }
    // The effect is keyed on missionHash, so it restarts, and its pending loop is cancelled,
    // whenever a different mission is shown.
    androidx.compose.runtime.LaunchedEffect(missionHash) {
        if (!isOverviewInitialized) {
            // The initialization callback fires before the first scroll. savedPosition has already
            // been captured for this hash, so this visit still targets 0.
            onOverviewInitialized()
        }
        // ScrollState clamps the value to its current maxValue. If the content is still shorter
        // than the target, this first attempt lands short, and the loop below finishes the job.
        state.scrollTo(savedPosition)
        // Keep re-applying the saved position every 20 ms for up to 60 iterations, whenever the
        // content is tall enough to reach it, until it is reached or the user scrolls.
        repeat(60) {
            // Each delay is a suspension point, so the retry loop ends promptly if the effect is
            // cancelled by a hash change or by leaving composition.
            delay(20)
            // The content can grow after the first scroll as the map and sections lay out, so the
            // loop retries for about 1.2 s (60 × 20 ms). Checking maxValue skips a retry until the
            // target is reachable. The loop ends once savedPosition is reached or a scroll is in
            // progress, so the user's own scrolling is kept.
            if (state.value == savedPosition || state.isScrollInProgress) return@LaunchedEffect
            // For example, with a target of 840 and a maxValue of 600 this round does nothing;
            // once layout raises maxValue to 900, the next round scrolls to 840 and the following
            // check exits.
            if (state.maxValue >= savedPosition) {
                state.scrollTo(savedPosition)
            }
        }
    }

    // The outer column is the scroll container. The map, the address and everything below it
    // scroll together under the caller's ScrollState, which is also what MissionOverviewScreen
    // reads for the shadow and the jump-to-bottom flag.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .verticalScroll(state)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = landscape),
        ) {
            Box(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)) {
                // The empty title and collapsible = false keep the map card always open, with no
                // header row.
                SectionCard(
                    title = "",
                    modifier = Modifier.padding(16.dp),
                    collapsible = false
                ) {
                    // isOnline is passed as hasExternalLoadingState and showMapLoading as
                    // isMapLoading. The offline branch of the screen forces both of these to
                    // false.
                    MapCard(
                        isPreview = isPreview,
                        hasExternalLoadingState = isOnline,
                        isMapLoading = showMapLoading,
                        isLoading = isLoading,
                        missionDetails = missionDetails,
                        mapState = mapState,
                        savedMapboxStyle = savedMapboxStyle,
                        onMapStyleChanged = onSavedMapboxStyleChanged
                    )
                    // AddressSection receives the screen's combined loading flag, not the raw
                    // map-loading flag.
                    AddressSection(showLoadingVisuals, missionDetails, isOnline)
                }
            }
            // Receives the measured bottom-bar height and resolved status, and forwards any route
            // chosen from the sub-page list to the caller's navigation lambda.
            MissionContentBelowAddress(
                showLaanc = showLaanc,
                units = units,
                system = system,
                missionDetails = missionDetails,
                bottomBarHeight = bottomBarHeight,
                status = status,
                onNavigateToSubPage = { route -> onNavigateToSubPage(route) }
            )
        }
    }
}

/**
 * The screen owns the top bar, the scroll shadow, the optional bottom control bar and the online
 * or offline content container. It keeps the bar's measured height in local state so the content
 * can pad itself to clear the bar.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun MissionOverviewScreen(
    showLaanc: Boolean,
    units: Units,
    unitSystem: UnitSystem,
    navController: NavController,
    savedMapboxStyle: String,
    onSavedMapboxStyleChanged: (String) -> Unit = {},
    mapState: MapState,
    showMapLoading: Boolean,
    missionDetails: Mission,
    scrollState: ScrollState,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    status: MissionStatus? = null,
    showBottomBar: Boolean = false,
    onStartClick: () -> Unit = {},
    onPauseClick: () -> Unit = {},
    onStopClick: () -> Unit = {},
    onResumeClick: () -> Unit = {},
    showPostMissionChecklist: Boolean = false,
    onChecklistClick: () -> Unit = {},
    onBottomBarHeightChanged: ((Dp) -> Unit)? = null,
    action: ControlAction? = null,
    isOverviewInitialized: Boolean = false,
    onOverviewInitialized: () -> Unit = {},
) {
    // Prefer the caller-provided status; otherwise derive it from the mission's
    // English status, falling back to its plain status.
    val resolvedStatus: MissionStatus? = status
        ?: (missionDetails.status_en ?: missionDetails.status).toMissionStatus()

    // Whether the mission requires approval; a missing approval counts as not required.
    val approvalRequired = missionDetails.approval?.required == true

    // Measured bottom-bar height, used to pad the content so its last rows stay reachable.
    var bottomBarHeight by remember { mutableStateOf(0.dp) }

    // Density converts the bottom bar's pixel height, reported by onSizeChanged, into dp.
    val density = LocalDensity.current
    40.dp
    // This is true while rendered by preview tooling; in that case the location permission state
    // is never created and no request is launched.
    val isPreview = LocalInspectionMode.current

    // The flag is saveable, so it survives configuration changes. It starts true, and the
    // permission request below only fires while it is still true.
    val isLoading = rememberSaveable { mutableStateOf(true) }

    // Location permission state; not available in previews
    val locationPermissionState: PermissionState? = if (!isPreview) {
        // Accompanist's permission state is used to ask for fine location at runtime.
        rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    } else null

    // derivedStateOf makes the screen recompose only when the shadow flag actually flips, not on
    // every scrolled pixel.
    val showShadow by remember { derivedStateOf { scrollState.value > 0 } }
    // This becomes the bar's showJumpToBottom flag, which is true while content remains below the
    // viewport.
    val canScrollForward by remember { derivedStateOf { scrollState.canScrollForward } }
    // This is true only when online and either the map is loading or a refresh is running. For
    // example, offline with isRefreshing true gives false, and online with showMapLoading true
    // gives true.
    val showLoadingVisuals = remember(isOnline, showMapLoading, isRefreshing) {
        isOnline && (showMapLoading || isRefreshing)
    }

    // Request the location permission when the screen is first shown
    if (!isPreview) {
        // A Unit key runs the effect once each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // Since isLoading is saveable, re-entering the screen with the flag already false
            // skips the request.
            if (isLoading.value) {
                locationPermissionState?.launchPermissionRequest()
            }
        }
    }

    // The Box stacks the Scaffold, the scroll shadow and the bottom bar, so the bar overlays the
    // content instead of shrinking it; that is why its height is measured and fed back as padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    subtitle = T(R.string.mission_screen_overview_title),
                    title = missionDetails.title,
                    onBack = onBackPress
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface
        ) { paddingValues ->
            val pullToRefreshState = rememberPullToRefreshState()
            // The pull-to-refresh state is created above this branch, so it is kept across
            // recompositions of either branch.
            when {
                isOnline -> {
                    // Only the online path offers pull-to-refresh, driven by the caller's
                    // isRefreshing flag and onRefresh callback.
                    PullToRefreshBox(
                        isRefreshing = isRefreshing,
                        onRefresh = onRefresh,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        state = pullToRefreshState
                    ) {
                        OverviewContent(
                            isOnline = isOnline,
                            isPreview = isPreview,
                            showMapLoading = showMapLoading,
                            state = scrollState,
                            isLoading = isLoading,
                            showLoadingVisuals = showLoadingVisuals,
                            missionDetails = missionDetails,
                            showLaanc = showLaanc,
                            units = units,
                            system = unitSystem,
                            mapState = mapState,
                            savedMapboxStyle = savedMapboxStyle,
                            onNavigateToSubPage = { subPage -> navController.navigate(subPage) },
                            onSavedMapboxStyleChanged = onSavedMapboxStyleChanged,
                            bottomBarHeight = bottomBarHeight,
                            status = resolvedStatus,
                            isOverviewInitialized = isOverviewInitialized,
                            onOverviewInitialized = onOverviewInitialized,
                        )
                    }
                }

                else -> {
                    // Offline there is no refresh gesture, and the content is told the mission is
                    // offline with no map loading, whatever the incoming flags say.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                    ) {
                        // Switching branches removes one OverviewContent and inserts another,
                        // which reruns its restore effect. The ScrollState is hoisted, so once
                        // initialized, the restore target is the current scroll value.
                        OverviewContent(
                            isOnline = false,
                            isPreview = isPreview,
                            showMapLoading = false,
                            state = scrollState,
                            isLoading = isLoading,
                            showLoadingVisuals = showLoadingVisuals,
                            missionDetails = missionDetails,
                            showLaanc = showLaanc,
                            units = units,
                            system = unitSystem,
                            mapState = mapState,
                            savedMapboxStyle = savedMapboxStyle,
                            onNavigateToSubPage = { subPage -> navController.navigate(subPage) },
                            onSavedMapboxStyleChanged = onSavedMapboxStyleChanged,
                            bottomBarHeight = bottomBarHeight,
                            status = resolvedStatus,
                            isOverviewInitialized = isOverviewInitialized,
                            onOverviewInitialized = onOverviewInitialized,
                        )
                    }
                }
            }
        }
        // The shadow sits 48 dp below the top of the screen and shows once the content has
        // scrolled away from the top.
        ShadowOnScroll(
            visible = showShadow,
            topOffset = 48.dp
        )
        // Bottom control bar, shown only when showBottomBar is true
        if (showBottomBar) {
            // The bar is aligned to the bottom over the content and gets the resolved status, the
            // approval requirement and the mission's post-checklist flag.
            MissionControlBottomBar(
                status = resolvedStatus,
                onStartClick = onStartClick,
                onPauseClick = onPauseClick,
                onStopClick = onStopClick,
                onResumeClick = onResumeClick,
                showPostMissionChecklist = showPostMissionChecklist,
                postMissionChecklistComplete = missionDetails.postMissionChecklistComplete,
                onChecklistClick = onChecklistClick,
                approvalRequired = approvalRequired,
                action = action,
                showJumpToBottom = canScrollForward,
                isOnline = isOnline,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    // Report the bar's measured height so the content can be padded to clear it.
                    .onSizeChanged { size ->
                        val heightDp = with(density) { size.height.toDp() }
                        // Writing this state recomposes the screen, which passes the new height
                        // down as bottomBarHeight to the sub-page list's bottom padding.
                        bottomBarHeight = heightDp
                        // The optional callback lets the caller learn the same dp height; a null
                        // callback is skipped.
                        onBottomBarHeightChanged?.invoke(heightDp)
                    },
            )
        }
    }
}

/**
 * Lays out the collapsible information card (description, additional risk and the details grid)
 * followed by the separate sub-page list.
 */
@Composable
fun MissionContentBelowAddress(
    showLaanc: Boolean,
    units: Units,
    system: UnitSystem = UnitSystem.IMPERIAL,
    missionDetails: Mission,
    // Measured bottom-bar height from MissionOverviewScreen.
    bottomBarHeight: Dp = 0.dp,
    // Passed down to InfoGrid -> InfoRightColumn for the status badge.
    status: MissionStatus? = null,
    onNavigateToSubPage: (String) -> Unit,
) {
    // Key the saved expand/collapse state by missionHash so each mission keeps its own
    // state, starting expanded.
    val infoExpandedKey = remember(missionDetails.missionHash) { "infoExpanded_${missionDetails.missionHash}" }
    // Passing the key as an input makes the saved state change with the mission hash. Each mission
    // then starts expanded, and toggling one mission does not carry over to another.
    val infoExpandedState = androidx.compose.runtime.saveable.rememberSaveable(infoExpandedKey) { mutableStateOf(true) }

    val navBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // startTimeEpoch is in seconds; multiplying by the Long 1000L gives milliseconds without
    // integer overflow, for example 90 s becomes 90,000 ms.
    val timestampMillis = missionDetails.startTimeEpoch * 1000L
    // The converted Date feeds only the date and time row of the left info column.
    val date = timestampMillis.dateFromLocal()
    val context = LocalContext.current

    Box(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)) {
                SectionCard(
                    title = T(R.string.mission_info_title_information),
                    modifier = Modifier.padding(16.dp),
                    expanded = infoExpandedState.value,
                    collapsible = true,
                    onExpandedChange = { isExpanded -> infoExpandedState.value = isExpanded }
                ) {
                    // Detail content inside the card
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        // The order is fixed: description, then additional risk, then the grid.
                        // Either text block may render nothing.
                        DescriptionBlock(missionDetails)
                        AdditionalRiskBlock(missionDetails)
                        InfoGrid(units, system, missionDetails, date, status = status)
                    }
                }
    }
    // Sub-page list items outside the card (separate section), padded up from the screen bottom
    SubPageListItems(
        showLaanc,
        missionDetails,
        onNavigateToSubPage,
        extraBottomPadding = bottomBarHeight,
    )
}

/**
 * Renders a title, the text and a divider only when the description is non-null and not blank;
 * otherwise it emits nothing, not even the divider.
 */
@Composable
private fun DescriptionBlock(mission: Mission) {
    mission.description?.takeIf { it.isNotBlank() }?.let {
        val context = LocalContext.current
        InfoTitle(T(R.string.mission_info_title_description))
        EllipsizedDecodedText(it)
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    }
}

/**
 * Follows the same rule as DescriptionBlock: a null or blank additional risk emits nothing.
 */
@Composable
private fun AdditionalRiskBlock(mission: Mission) {
    val context = LocalContext.current
    mission.additionalRisk?.takeIf { it.isNotBlank() }?.let {
        InfoTitle(T(R.string.mission_info_title_additional_risk))
        EllipsizedDecodedText(it)
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    }
}

/**
 * The two columns get equal weight. Each has 2 dp of inner padding on its facing side, leaving a 4
 * dp gap between them.
 */
@Composable
private fun InfoGrid(units: Units, system: UnitSystem, mission: Mission, date: Date, status: MissionStatus? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        InfoLeftColumn(
            modifier = Modifier
                .weight(1f)
                .padding(end = 2.dp),
            units,
            system,
            mission,
            date
        )
        InfoRightColumn(
            modifier = Modifier
                .weight(1f)
                .padding(start = 2.dp),
            units,
            system,
            mission,
            status
        )
    }
}

/**
 * The left column shows date and time, operation height, nearest airport, type and operation type,
 * each a title and value followed by a divider.
 */
@Composable
private fun InfoLeftColumn(modifier: Modifier = Modifier, units: Units, system: UnitSystem, mission: Mission, date: Date) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Date & Time
        InfoTitle(T(R.string.mission_info_label_date_time))
        // The date and time are formatted separately and joined by a vertical bar.
        InfoValue(value = "${date.toDateFormattedString()} | ${date.toTimeFormattedString()}")
        DividerRightPadded()

        // Height Operation
        InfoTitle(T(R.string.mission_info_label_height_operation))
        // The height is stored in feet, and UnitUtils turns it into a label for the chosen units
        // and system.
        InfoValue(value = UnitUtils.heightLabelFor(mission.operationHeightInFeet, units, system))
        DividerRightPadded()

        // Nearest Airport
        InfoTitle(T(R.string.mission_info_label_nearest_airport))
        InfoValue(value = UnitUtils.formatDistanceLabelFor(mission.nearestAirportInMeters?.toDouble(), units, system))
        DividerRightPadded()

        // Type
        InfoTitle(T(R.string.mission_info_label_type))
        // A null or blank type falls back to the localized "not available" string.
        InfoValue(value = mission.type?.takeIf { it.isNotBlank() } ?: T(R.string.common_na))
        DividerRightPadded()

        // Operation Type
        InfoTitle(T(R.string.mission_info_label_operation_type))
        InfoValue(value = mission.operationType?.takeIf { it.isNotBlank() } ?: T(R.string.common_na))
        // The last divider has only top padding, so the column ends without extra space below it.
        HorizontalDivider(
            modifier = Modifier
                .padding(end = 2.dp)
                .padding(top = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    }
}

/**
 * The right column shows duration, max height, the status badge, risk score and exemption,
 * mirroring the left column's title, value and divider rhythm.
 */
@Composable
private fun InfoRightColumn(modifier: Modifier = Modifier, units: Units, system: UnitSystem, mission: Mission, status: MissionStatus? = null) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Duration
        InfoTitle(T(R.string.mission_info_label_duration))
        // Seconds are converted to hours by dividing by 3600; 7200 s shows as 2 followed by the
        // localized hours word.
        InfoValue(value = "${mission.durationInSeconds / 3600} ${T(com.brivevia.uav.core.common.R.string.common_hours)}")
        DividerLeftPadded()

        // Max Height
        InfoTitle(T(R.string.mission_info_label_max_height))
        InfoValue(value = UnitUtils.heightLabelFor(mission.operationHeightMaxInFeet, units, system))
        DividerLeftPadded()

        // Status badge, given the raw status, the English status and the resolved status
        InfoTitle(T(R.string.mission_info_label_status))
        // The badge receives the raw status, the English status and the resolved status from the
        // screen, so the caller's override reaches it.
        MissionStatusBadge(mission.status, mission.status_en, status)
        DividerLeftPadded()

        // Risk Score
        InfoTitle(T(R.string.mission_info_label_risk_score))
        RiskBadge(risk = mission.risk)
        DividerLeftPadded()

        // Exemption
        InfoTitle(T(R.string.mission_info_label_exemption))
        // Only a null exemption falls back to "not available"; an empty string is shown unchanged.
        InfoValue(value = mission.exemption ?: T(R.string.common_na))
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 2.dp)
                .padding(top = 8.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
    }
}

/**
 * This divider is used between rows of the left column, with 4 dp padding at its end and 8 dp
 * above and below.
 */
@Composable
private fun DividerRightPadded() {
    HorizontalDivider(
        modifier = Modifier
            .padding(end = 4.dp)
            .padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    )
}

/**
 * This divider is used between rows of the right column, with 2 dp padding at its start and 8 dp
 * above and below.
 */
@Composable
private fun DividerLeftPadded() {
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 2.dp)
            .padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    )
}

// Reusable list of sub-page items for the mission
@Composable
fun SubPageListItems(
    showLaanc: Boolean,
    missionDetails: Mission,
    onNavigateToSubPage: (String) -> Unit,
    // Extra bottom clearance so the list never sits beneath the bottom bar.
    extraBottomPadding: Dp = 0.dp,
) {
    // Default to the navigation-bar inset; when a bottom bar is measured, clear it plus 8dp.
    val navInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // With a 72 dp bar measured, the bottom padding is 80 dp. With no bar (0 dp), the
    // navigation-bar inset is used instead.
    val bottomInset = if (extraBottomPadding > 0.dp) 8.dp + extraBottomPadding else navInset
    val context = LocalContext.current
    // Items come from ActionItemEnum using the current context, then are filtered below.
    val list = ActionItemEnum.getActionItems(context)
    // Hide LAANC unless showLaanc is set, and Approval unless the mission requires approval.
    val actionItems = list.filter { item ->
        val laancName = T(R.string.mission_action_laanc)
        // Items are matched by their localized display names, so the comparison works only while
        // getActionItems names its items with these same string resources.
        val approvalName = T(R.string.mission_action_approval)
        when (item.name) {
            // The LAANC entry stays only when showLaanc is true.
            laancName -> showLaanc
            // The approval entry stays only when the mission's approval exists and is marked
            // required, the same test MissionOverviewScreen uses for the bar.
            approvalName -> missionDetails.approval?.required == true
            else -> true
        }
    }

    // bottomInset becomes the box's bottom padding, so the last row can scroll above the overlaid
    // bar or the system navigation bar.
    Box(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomInset)) {
        // The list card has no title and cannot collapse.
        SectionCard(title = "", collapsible = false) {
            actionItems.forEachIndexed { index, item ->
                ActionItemRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .clickable {
                            // The route is built from the mission hash and the item's key, for
                            // example mission_detail/abc/notes for a hash abc and key notes, and
                            // is passed up to the navigation lambda.
                            onNavigateToSubPage("mission_detail/${missionDetails.missionHash}/${item.key}")
                        }
                        .padding(start = 16.dp, end = 10.dp),
                    actionItem = item
                )
                // Dividers go only between rows, so with three items exactly two are drawn and
                // none follows the last.
                if (index != actionItems.lastIndex) {
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.surfaceContainerHighest
                    )
                }
            }
        }
    }
}

// Preview bodies are extracted into private @Composable functions; thin @Preview bodies only.

@Composable
private fun MissionOverviewPreview(
    missionStatus: MissionStatus,
    showPostMissionChecklist: Boolean = false,
) {
    // The context is needed to build the map style URL passed to the screen.
    val context = LocalContext.current
    // The mock mission is the first mission in the provider's first sequence of values.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()
    AirDataTheme(false) {
        // In the preview, LocalInspectionMode is true, so no permission request is made. The
        // online branch is used, and showBottomBar keeps its default of false.
        MissionOverviewScreen(
            showLaanc = true,
            units = Units(),
            unitSystem = UnitSystem.IMPERIAL,
            navController = rememberNavController(),
            savedMapboxStyle = AirDataConstants.mapboxStyleNormalUrl(context),
            mapState = MapState(),
            showMapLoading = false,
            missionDetails = mockMissionDetail,
            scrollState = rememberScrollState(),
            onBackPress = {},
            isOnline = true,
            isRefreshing = false,
            onRefresh = {},
            status = missionStatus,
            onStartClick = {},
            onPauseClick = {},
            onStopClick = {},
            onResumeClick = {},
            showPostMissionChecklist = showPostMissionChecklist,
            onChecklistClick = {},
        )
    }
}

/**
 * Each preview renders the same mock mission and differs only in the forced status.
 */
@Preview(name = "Overview - Approved", group = "MissionOverview")
@Composable
private fun PreviewApproved() = MissionOverviewPreview(MissionStatus.APPROVED)

@Preview(name = "Overview - In Progress", group = "MissionOverview")
@Composable
private fun PreviewInProgress() = MissionOverviewPreview(MissionStatus.IN_PROGRESS)

@Preview(name = "Overview - Paused", group = "MissionOverview")
@Composable
private fun PreviewPaused() = MissionOverviewPreview(MissionStatus.PAUSED)

@Preview(name = "Overview - Stopped", group = "MissionOverview")
@Composable
private fun PreviewStopped() = MissionOverviewPreview(MissionStatus.STOPPED)

/**
 * This preview is the stopped state with the post-mission checklist flag turned on.
 */
@Preview(name = "Overview - Stopped Checklist", group = "MissionOverview")
@Composable
private fun PreviewStoppedChecklist() =
    MissionOverviewPreview(MissionStatus.STOPPED, showPostMissionChecklist = true)

@Preview(name = "Overview - Completed Checklist", group = "MissionOverview")
@Composable
private fun PreviewCompletedChecklist() =
    MissionOverviewPreview(MissionStatus.COMPLETED, showPostMissionChecklist = true)

/**
 * This preview is the completed state with the checklist flag left at false.
 */
@Preview(name = "Overview - Completed no bar", group = "MissionOverview")
@Composable
private fun PreviewCompletedNoBar() =
    MissionOverviewPreview(MissionStatus.COMPLETED)
