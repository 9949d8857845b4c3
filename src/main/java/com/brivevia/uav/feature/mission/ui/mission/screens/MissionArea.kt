/*
 * Renders a mission's area screen, with a map centred on the mission's coordinates, its address
 * lines and an area for advisories, inside a scaffold under a compact top bar. MissionAreaScreen
 * builds one of two nearly identical scrolling columns, chosen by isOnline. The online column sits
 * inside a pull-to-refresh box that calls back to the caller. The offline column has no refresh
 * gesture and shows a fixed message where advisories would be. Loading flags from the caller turn
 * the map and address rows into placeholder blocks, and one scroll state, shared by both columns,
 * drives a shadow drawn over the content.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.extensions.loadingMapPlaceholder
import com.brivevia.uav.core.common.extensions.loadingPlaceholder
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionDetailMapViewWrapper
import com.brivevia.uav.feature.mission.ui.components.SectionHeader
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Stateless as to mission data: every value comes from the caller, and this function only reports
 * back through onBackPress and onRefresh. savedMapboxStyle and mapState pass unchanged to the map
 * wrapper. isOnline, isDetailsLoading and isRefreshing only pick the layout and the placeholders.
 */
@Composable
fun MissionAreaScreen(
    savedMapboxStyle: String,
    mapState: MapState,
    isDetailsLoading: Boolean,
    missionDetails: Mission,
    onBackPress: () -> Unit,
    isOnline: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // True when rendered by the IDE inspector; the map is then replaced by plain text and no
    // permission request is made.
    val isPreview = LocalInspectionMode.current

    // rememberSaveable keeps the flag across configuration changes. Its value lets the advisories
    // box take the column's remaining height through weight(1f), and it also feeds showMapLoading.
    var isLoadingMap = rememberSaveable { mutableStateOf(false) }
    // Handed to the map wrapper in the online column, where the advisories box's placeholder reads
    // its value; the offline column creates its own separate state instead.
    val isWebpageLoading = rememberSaveable { mutableStateOf(false) }

    // Null in preview so that no permission state is created there; later code reaches it only
    // through a safe call.
    var locationPermissionState = if (!isPreview) {
        rememberPermissionState(
            permission = Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else {
        // No permission handling in preview mode
        null
    }

    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scrolled
    // pixel: scrolling from 0 to 1 turns it true, while scrolling from 1 to 200 causes no change.
    val showShadow by remember { derivedStateOf { scrollState.value > 0 } }

    // Recomputed only when one of the three keys changes. For example, online and refreshing gives
    // true, while offline always gives false, so address placeholders never show offline.
    val showLoadingVisuals = remember(isOnline, isDetailsLoading, isRefreshing) {
        isOnline && (isDetailsLoading || isRefreshing)
    }

    // Same rule for the map box: online with a refresh under way gives true, and offline gives
    // false whatever isLoadingMap holds.
    val showMapLoading = remember(isOnline, isRefreshing, isLoadingMap.value) {
        isOnline && (isLoadingMap.value || isRefreshing)
    }

    // isPreview does not change within one composition, so whether this effect is called at all
    // stays fixed for the life of the screen.
    if (!isPreview) {
        // Request permission on launch
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the request runs once when the screen enters composition and is
            // not repeated on recomposition.
            locationPermissionState?.launchPermissionRequest()
        }
    }

    // Outer container so that ShadowOnScroll, added after the Scaffold, is drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // The Scaffold measures the top bar and passes its space as paddingValues; both content
        // branches apply that padding so nothing draws under the bar.
        Scaffold(
            topBar = {
                CompactTopAppBar(
                    title = "Mission Area",
                    subtitle = missionDetails.title,
                    onBackClick = onBackPress
                )
            },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ) { paddingValues ->
            val pullRefreshState = rememberPullToRefreshState()

            // Wrap content in PullToRefreshBox when online
            if (isOnline) {
                // The gesture calls onRefresh, but the indicator follows the isRefreshing value
                // passed in, so it only shows and clears when the caller updates that flag.
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    state = pullRefreshState
                ) {
                    // Uses the same scrollState as the offline column, so showShadow works in
                    // either layout.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // Map preview placeholder
                        Spacer(modifier = Modifier.height(16.dp))
                        // Fixed 300 dp map area; clipping comes before the placeholder modifier so
                        // the placeholder also has rounded corners.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(300.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .loadingMapPlaceholder(showMapLoading),
                            contentAlignment = Alignment.Center
                        ) {
                            if (isPreview) {
                                Text("Map Preview")
                            } else {
                                // Coordinates are nullable, and the map is created only when they
                                // exist, centred on their converted location.
                                missionDetails.coordinates?.let { center ->

                                    MissionDetailMapViewWrapper(
                                        isWebpageLoading,
                                        center.toLocation(),
                                        mapState,
                                        savedMapboxStyle,
                                        onMapLoaded = {},
                                        onMapError = { _, _ -> }
                                    )
                                } ?: run {
                                    // Within this branch isOnline is always true, so a mission
                                    // without coordinates leaves the map box empty.
                                    if (!isOnline) Text("No Offline Map Available") else {

                                    }
                                }
                            }
                        }

                        // Addresses Section
                        val addressLine1 = missionDetails.addressLine1
                        val addressLine2 = missionDetails.addressLine2

                        // The section shows if at least one line has text. For example,
                        // addressLine1 null and addressLine2 "Suite 4" still shows the header and
                        // the second line.
                        if (!addressLine1.isNullOrBlank() || !addressLine2.isNullOrBlank()) {
                            SectionHeader(title = "Address")

                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // While loading, two placeholder bars, one at full width and one
                                // at 60%, stand in for the two lines whatever their content.
                                if (showLoadingVisuals) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(20.dp)
                                            .loadingPlaceholder(true),
                                        contentAlignment = Alignment.TopStart
                                    ) { }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth(0.6f)
                                            .height(20.dp)
                                            .loadingPlaceholder(true),
                                        contentAlignment = Alignment.TopStart
                                    ) { }
                                } else {
                                    // A null line is skipped, but a blank string still renders an
                                    // empty Text. The spacer below appears in every case.
                                    addressLine1?.let {
                                        Text(
                                            text = it,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    addressLine2?.let {
                                        Text(
                                            text = it,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                }
                            }
                        }

                        // Shown whether or not the address section appears.
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                            color = MaterialTheme.colorScheme.surfaceContainerHighest
                        )

                        // Advisories area
                        Box(
                            modifier = (if (isLoadingMap.value) Modifier
                                .fillMaxWidth()
                                .weight(1f)
                            else Modifier
                                .fillMaxWidth())
                                .padding(horizontal = 16.dp)
                                .loadingMapPlaceholder(
                                    show = isWebpageLoading.value
                                )
                                .clip(RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) { }
                    }
                }
            } else {
                // Offline layout: a plain Box replaces PullToRefreshBox, so no refresh can be
                // started while offline.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // Map preview placeholder
                        Spacer(modifier = Modifier.height(16.dp))
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(300.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .loadingMapPlaceholder(showMapLoading),
                            contentAlignment = Alignment.Center
                        ) {
                            if (isPreview) {
                                Text("Map Preview")
                            } else {
                                // This local state shadows the outer isWebpageLoading, so the map
                                // wrapper's loading signal here reaches nothing outside this
                                // block.
                                missionDetails.coordinates?.let { center ->
                                    val isWebpageLoading = remember { mutableStateOf(false) }

                                    MissionDetailMapViewWrapper(
                                        isWebpageLoading,
                                        center.toLocation(),
                                        mapState,
                                        savedMapboxStyle,
                                        onMapLoaded = {},
                                        onMapError = { _, _ -> }
                                    )
                                } ?: run {
                                    // Here isOnline is false, so a mission without coordinates
                                    // shows the no-offline-map text.
                                    if (!isOnline) Text("No Offline Map Available") else {

                                    }
                                }
                            }
                        }

                        // Addresses Section
                        val addressLine1 = missionDetails.addressLine1
                        val addressLine2 = missionDetails.addressLine2

                        if (!addressLine1.isNullOrBlank() || !addressLine2.isNullOrBlank()) {
                            SectionHeader(title = "Address")

                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                if (showLoadingVisuals) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(20.dp)
                                            .loadingPlaceholder(true),
                                        contentAlignment = Alignment.TopStart
                                    ) { }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth(0.6f)
                                            .height(20.dp)
                                            .loadingPlaceholder(true),
                                        contentAlignment = Alignment.TopStart
                                    ) { }
                                } else {
                                    addressLine1?.let {
                                        Text(
                                            text = it,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    addressLine2?.let {
                                        Text(
                                            text = it,
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                    }
                                }
                            }
                        }

                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                            color = MaterialTheme.colorScheme.surfaceContainerHighest
                        )

                        // weight(1f) is only available because this Box is a direct child of the
                        // Column. The placeholder is fixed off, so the offline message is always
                        // visible.
                        Box(
                            modifier = (if (isLoadingMap.value) Modifier
                                .fillMaxWidth()
                                .weight(1f)
                            else Modifier
                                .fillMaxWidth())
                                .padding(horizontal = 16.dp)
                                .loadingMapPlaceholder(
                                    show = false
                                )
                                .clip(RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // Drawn with its own background and 24 dp padding so it stands apart
                            // from the rounded box.
                            Text(
                                text = "Advisories are not available while offline",
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                                    .padding(24.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }

        // Called last inside the outer Box so it is drawn above the Scaffold; it receives only the
        // flag derived from the shared scroll state.
        ShadowOnScroll(showShadow)
    }
}

/**
 * Renders the screen online with nothing loading or refreshing, using preview data and the app
 * theme.
 */
@Composable
fun MissionDetailMapViewWrapperPreview() {
    val context = LocalContext.current
    // values yields groups of missions; first() takes the first group and then its first mission,
    // and it throws if either is empty.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()

    AirDataTheme {
        // Empty callbacks mean that back and refresh do nothing here, and a default MapState
        // stands in for live map state.
        MissionAreaScreen(
            savedMapboxStyle = context.getString(R.string.mapbox_style_url),
            mapState = MapState(),
            isDetailsLoading = false,
            missionDetails = mockMissionDetail,
            onBackPress = {},
            isOnline = true,
            isRefreshing = false,
            onRefresh = {}
        )
    }
}
