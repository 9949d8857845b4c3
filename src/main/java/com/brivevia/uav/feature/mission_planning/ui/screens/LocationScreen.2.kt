package com.brivevia.uav.feature.mission_planning.ui.screens

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.ui.advisory.AdvisoryWebView
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.toAuthOption
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.components.MaxHeightSlider
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.WizardLocationSearchBar
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardNextLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun LocationScreenContent(
    state: MissionPlanState,
    enabled: Boolean,
    laancAvailable: Boolean = true,
    onSubmitLocation: (MissionPlanPreviewResponse.Location, String) -> Unit,
    onCancel: () -> Unit,
    isLoading: Boolean = false,
    isLastStep: Boolean = false,
    deviceCoords: Pair<Double, Double>? = null,
    mapboxStyle: String = "",
    userHash: String = "",
    airspaceState: AirspaceState = AirspaceState(),
    onMapMove: (MapState, String, Int) -> Unit = { _, _, _ -> },
    onRefreshPreview: (MissionPlanPreviewResponse.Location, String) -> Unit = { _, _ -> },
    onLocateMeClick: () -> Unit = {},
    onUserEdit: () -> Unit = {},
    onNext: () -> Unit = onCancel,
    onFinish: () -> Unit = onCancel,
    onBack: () -> Unit = onCancel,
    onSearchQuery: (String, (Double, Double) -> Unit) -> Unit = { _, _ -> },
    onReverseGeocode: (Double, Double) -> Unit = { _, _ -> }
) {
    val initialShape = state.location?.shape

    // 200 is used when no height was saved.
    var flightHeight by remember { mutableIntStateOf(state.location?.flightHeight ?: 200) }

    // Without a key this runs once, so later changes to state do not move the starting point.
    val initialLocation: Location = remember {
        // The start is the plain mean of the first ring's vertices, read as [lng, lat]. Points
        // with fewer than two entries are skipped. A closed ring counts its repeated first point
        // twice: (0,0),(2,0),(2,2),(0,2),(0,0) gives a longitude of 1.2, not 1.
        val firstRing = initialShape?.geometry?.coordinates?.firstOrNull()
        if (firstRing != null && firstRing.isNotEmpty()) {
            val lats = firstRing.mapNotNull { it.getOrNull(1) }
            val lngs = firstRing.mapNotNull { it.getOrNull(0) }
            if (lats.isNotEmpty() && lngs.isNotEmpty()) {
                Coordinates(lats.average(), lngs.average()).toLocation()
            } else fallbackCentroid(state)
        } else {
            fallbackCentroid(state)
        }
    }
    // The close zoom applies only when isRealLatLng accepts the start point. Otherwise the map
    // opens at a wide 2.5.
    val initialZoom = if (isRealLatLng(initialLocation.latitude, initialLocation.longitude)) 13.5 else 2.5

    var mapState by remember {
        mutableStateOf(
            MapState(
                location = initialLocation,
                zoom = initialZoom,
                mapGeometryState = MapGeometryState(
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    mapGeometry = initialShape ?: MapGeometry(),
                    isEditable = true
                )
            )
        )
    }

    var isMoveMode by rememberSaveable { mutableStateOf(false) }

    val defaultMapboxStyle = mapboxStyle.ifBlank {
        AirDataConstants.mapboxStyleNormalUrl(LocalContext.current)
    }
    var currentMapboxStyle by rememberSaveable { mutableStateOf(defaultMapboxStyle) }

    val center = remember(mapState) {
        val ring0 = mapState.mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
        when {
            ring0 != null && ring0.isNotEmpty() -> {
                val lats = ring0.mapNotNull { it.getOrNull(1) }
                val lngs = ring0.mapNotNull { it.getOrNull(0) }
                if (lats.isNotEmpty() && lngs.isNotEmpty()) Pair(lats.average(), lngs.average())
                else null
            }

            // A location of exactly 0,0 counts as unset here and yields no center.
            mapState.location.latitude != 0.0 || mapState.location.longitude != 0.0 ->
                Pair(mapState.location.latitude, mapState.location.longitude)

            else -> null
        }
    }
    val centerLat = center?.first
    val centerLng = center?.second

    var locateRequested by remember { mutableStateOf(false) }
    LaunchedEffect(deviceCoords) {
        val coords = deviceCoords ?: return@LaunchedEffect
        // These center values are the ones read when the effect started. A device fix recenters
        // the map on its own only when there is no shape and no location. Otherwise it moves the
        // polygon only after an explicit locate request.
        if (centerLat == null && centerLng == null) {
            mapState = mapState.copy(
                location = Coordinates(coords.first, coords.second).toLocation(),
                mapGeometryState = mapState.mapGeometryState.copy(
                    isEditable = true
                ),
                forceRecenter = mapState.forceRecenter + 1
            )
        } else if (locateRequested) {
            mapState = translatePolygonTo(mapState, coords.first, coords.second)
            // The request is cleared after one use, so later location updates leave the polygon
            // where it is.
            locateRequested = false
        }
    }

    // Reverse geocode whenever the computed center changes.
    LaunchedEffect(centerLat, centerLng) {
        // No reverse geocoding runs while there is no center.
        if (centerLat != null && centerLng != null) {
            onReverseGeocode(centerLat, centerLng)
        }
    }

    // The key resets the choice whenever LAANC availability changes. An empty type is used while
    // LAANC is unavailable.
    var operationType by remember(laancAvailable) {
        mutableStateOf(
            if (!laancAvailable) ""
            else state.details?.operationType ?: "commercial_part_107"
        )
    }

    LaunchedEffect(centerLat, centerLng, operationType, flightHeight) {
        if (centerLat != null && centerLng != null) {
            // Changing any key cancels the running effect, so the preview is only refreshed once
            // the center, type and height have stayed unchanged for 350 ms.
            delay(350)
            onRefreshPreview(
                MissionPlanPreviewResponse.Location(
                    shape = mapState.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
                        ?: state.location?.shape,
                    latitude = centerLat,
                    longitude = centerLng,
                    flightHeight = flightHeight,
                    address = state.location?.address
                ),
                operationType
            )
        }
    }

    // Five decimals, e.g. 37.1234567 shows as "37.12346".
    val coordinates = if (centerLat != null && centerLng != null) {
        String.format(
            "LAT: %.5f | LONG: %.5f",
            centerLat,
            centerLng
        )
    } else null

    val scrollState = rememberScrollState()
    val (stepIndex, stepCount) = stepIndexAndCount(MissionPlanStep.LOCATION, state)

    // Latitude and longitude may be null here when no center could be found.
    val commitLocation = {
        onSubmitLocation(
            MissionPlanPreviewResponse.Location(
                shape = mapState.mapGeometryState.mapGeometry,
                latitude = centerLat,
                longitude = centerLng,
                flightHeight = flightHeight,
                address = state.location?.address
            ),
            operationType
        )
    }

    PlanMissionScaffold(
        title = stepLabelFor(
            MissionPlanStep.LOCATION,
            state,
            T(com.brivevia.uav.core.common.R.string.manual_flight_location)
        ),
        onNext = { commitLocation(); onNext() },
        onBack = { commitLocation(); onBack() },
        onFinish = { commitLocation(); onFinish() },
        showBack = true,
        nextLabel = wizardNextLabelFor(isLastStep, state),
        isLastStep = isLastStep,
        nextEnabled = !isLoading,
        scrollState = scrollState,
        stepIndex = stepIndex,
        stepCount = stepCount
    ) { paddingValues ->
        var mapTouchActive by remember { mutableStateOf(false) }
        // Page scrolling stops while the map is being touched, so drags pan the map instead of the
        // page.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(
                    scrollState,
                    enabled = !mapTouchActive
                )
        ) {
            Column(
                modifier = Modifier.padding(
                    start = wizardSideInset(),
                    top = 16.dp,
                    end = wizardSideInset(),
                    bottom = 12.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WizardLocationSearchBar(
                    query = state.location?.address,
                    coordinatesText = coordinates,
                    onQueryChange = { query ->
                        onSearchQuery(query) { lat, lng ->
                            onUserEdit()
                            // A search result is applied through translatePolygonTo on the current
                            // map state and counts as a user edit.
                            mapState = translatePolygonTo(mapState, lat, lng)
                        }
                    },
                    onLocateMe = {
                        locateRequested = true
                        onUserEdit()
                        onLocateMeClick()
                    }
                )
            }

            val isInspection = LocalInspectionMode.current
            MissionPlanLocationMap(
                isInspection = isInspection,
                mapState = mapState,
                onMapStateChange = { newState ->
                    mapState = newState
                },
                isMoveMode = isMoveMode,
                onToggleMoveMode = {
                    isMoveMode = !isMoveMode
                    mapState = mapState.copy(
                        mapGeometryState = mapState.mapGeometryState.copy(
                            isEditable = true,
                            geometryList = arrayListOf()
                        )
                    )
                },
                mapboxStyle = currentMapboxStyle,
                onStyleChange = { currentMapboxStyle = it },
                onTouchActive = { active -> mapTouchActive = active },
                centerLat = centerLat,
                centerLng = centerLng,
                onUserEdit = onUserEdit
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = wizardSideInset())
                ) {
                    OperationTypeSection(
                        operationType = operationType,
                        onOperationTypeChange = { operationType = it },
                        laancAvailable = laancAvailable
                    )

                    // The airspace value wins when it parses as an integer. A blank or non-numeric
                    // string falls through to the LAANC value, then to 400.
                    val maxAltitude = airspaceState.max_AA_altitude_permissible.toIntOrNull()
                        ?: state.laanc.maxAltitude
                        ?: 400

                    MaxHeightSlider(
                        value = flightHeight,
                        onValueChange = { h ->
                            if (h != flightHeight) onUserEdit()
                            flightHeight = h
                        },
                        maxAltitude = maxAltitude,
                        authOption = airspaceState.auth_option ?: state.laanc.authOption.toAuthOption(),
                        enabled = laancAvailable
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                if (!isInspection && airspaceState.html.isNotBlank()) {
                    val density = LocalDensity.current.density
                    // The HTML injection runs once per airspaceState instead of on each
                    // recomposition.
                    val advisoryState = remember(airspaceState) {
                        airspaceState.copy(html = injectAdvisoryResizeHook(airspaceState.html))
                    }
                    // 600 dp is shown until the page reports its height.
                    var advisoryHeight by remember { mutableStateOf(600.dp) }
                    AdvisoryWebView(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = wizardSideInset())
                            .height(advisoryHeight),
                        false,
                        userHash,
                        advisoryState,
                        {},
                        { contentHeight ->
                            // Clamp the reported height and skip changes of 8 dp or less
                            val newHeight = (contentHeight.value / density).coerceIn(400f, 4000f).dp
                            // Example: a reported value of 1530 at density 2.5 gives 612 dp, which
                            // is 12 dp off a current 600 dp, so it is applied. A value of 1510
                            // gives 604 dp and is dropped. Small steps are ignored so the view's
                            // own resize does not set off another report.
                            if (abs(newHeight.value - advisoryHeight.value) > 8f) {
                                advisoryHeight = newHeight
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun MissionPlanLocationMap(
    isInspection: Boolean,
    mapState: MapState,
    onMapStateChange: (MapState) -> Unit,
    isMoveMode: Boolean,
    onToggleMoveMode: () -> Unit,
    mapboxStyle: String,
    onStyleChange: (String) -> Unit = {},
    onTouchActive: (Boolean) -> Unit = {},
    centerLat: Double? = null,
    centerLng: Double? = null,
    onUserEdit: () -> Unit = {}
) {
    // Preview and inspection mode get a fixed-size placeholder in place of the live map.
    if (isInspection) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(520.dp)
                .background(Color(0xFF1A1A1A)),
            contentAlignment = Alignment.Center
        ) {
            Text("Map Preview (UI Only)", color = AirDataWhite)
        }
    } else {
        OfflineMapView(
            mapState = mapState,
            onMapMove = onMapStateChange,
            allowMarkerDrag = isMoveMode,
            mapboxStyle = mapboxStyle,
            onStyleChange = onStyleChange,
            onTouchActive = { active -> onTouchActive(active) },
            centerLat = centerLat,
            centerLng = centerLng,
            isMoveMode = isMoveMode,
            onToggleMoveMode = onToggleMoveMode,
            modifier = Modifier
                .fillMaxWidth()
                .height(520.dp),
            onUserEdit = onUserEdit
        )
    }
}

@Composable
private fun OperationTypeSection(
    operationType: String,
    onOperationTypeChange: (String) -> Unit,
    laancAvailable: Boolean = true
) {
    val pickerOptions = remember {
        listOf(
            "commercial_part_107" to com.brivevia.uav.feature.mission_planning.R.string.operation_commercial_part_107,
            "part_107" to com.brivevia.uav.feature.mission_planning.R.string.operation_part_107,
            "recreational_part_101" to com.brivevia.uav.feature.mission_planning.R.string.operation_recreational
        )
    }
    // A type not in the list, including the empty one, is shown as its raw string.
    val pickerLabel = pickerOptions.find { it.first == operationType }
        ?.let { pair -> T(pair.second) } ?: operationType

    Text(
        text = T(com.brivevia.uav.feature.mission_planning.R.string.operation_type),
        color = if (laancAvailable) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(bottom = 10.dp)
    )
}
