/*
 * Builds the location step of the mission-plan wizard in Jetpack Compose: a search bar, an
 * editable polygon on a Mapbox-backed airspace map, an operation-type choice, a maximum-height
 * slider and an airspace advisory web view. There are two entry points. LocationScreen feeds the
 * callback-driven LocationScreenContent, and LocationBody keeps its own state holders and hands
 * its host a commit lambda through registerCommit. In both, the polygon centre drives reverse
 * geocoding and a 350 ms debounced preview save. Device fixes from LocationViewModel either centre
 * the map or, after a locate request, move the polygon through translatePolygonTo.
 * MissionPlanLocationMap draws the same MapState inline or in a fullscreen dialog, and
 * injectAdvisoryResizeHook lets the advisory HTML report its height so the web view can grow to
 * fit.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.location.Location
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.ui.AirspaceMap
import com.brivevia.uav.feature.airspace.ui.advisory.AdvisoryWebView
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.toAuthOption
import com.brivevia.uav.feature.mission_planning.model.LocationMapCamera
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.MaxHeightSlider
import com.brivevia.uav.feature.mission_planning.ui.components.PlanMissionScaffold
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.WizardLocationSearchBar
import com.brivevia.uav.feature.mission_planning.ui.components.stepIndexAndCount
import com.brivevia.uav.feature.mission_planning.ui.components.stepLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardNextLabelFor
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.preview.LocationScreenPreviewParameterProvider
import com.mapbox.geojson.Point
import com.mapbox.search.SearchOptions
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.delay

/**
 * Connects LocationScreenContent to the view models. It holds the device position, supplies search
 * and reverse-geocode callbacks, and turns map moves into LAANC and airspace requests on the
 * activity-scoped AirspaceViewModel. Every submit or preview refresh writes both the location and
 * the operation type to MissionPlanViewModel.
 */
@Composable
fun LocationScreen(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    canEdit: Boolean,
    showPreview: Boolean,
    onPrevious: () -> Unit,
    onCloseStep: () -> Unit,
    onNext: () -> Unit,
    onCancel: () -> Unit
) {
    // Scoped to the default ViewModelStoreOwner of this composition, unlike the airspace model
    // below, which is scoped to the activity.
    val locationViewModel: LocationViewModel = hiltViewModel()
    // The cast throws ClassCastException when the composition's context is not a ComponentActivity
    // itself, for example when it is a wrapped context.
    val activity = LocalContext.current as ComponentActivity
    // Scoped to the activity, so any other screen in the same activity that asks this way shares
    // this instance and its airspace state.
    val airspaceViewModel: AirspaceViewModel = hiltViewModel(activity)
    val airspaceState by airspaceViewModel.airspaceState.collectAsState()
    val isPreview = LocalInspectionMode.current
    // Latitude first, longitude second. It is null until a fix arrives, and briefly null again
    // while each new request is pending.
    var deviceCoords by remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Remembered so LaunchedEffect and the content share one lambda instance.
    val requestLocation: () -> Unit = remember(locationViewModel, isPreview) {
        permissions@{
            // Inspection mode has no location services, so previews never issue a request.
            if (isPreview) return@permissions
            // Cleared first so a fix equal to the previous one still counts as a new value.
            val last = deviceCoords
            deviceCoords = null
            // The callback runs later, when the one-time update answers. LocationScreenContent
            // reacts to the new pair through its LaunchedEffect keyed on deviceCoords.
            locationViewModel.requestOneTimeLocationUpdate { loc ->
                // Null fixes and coordinates that isRealLatLng rejects keep the last position.
                deviceCoords = if (loc != null && isRealLatLng(loc.latitude, loc.longitude))
                    loc.latitude to loc.longitude else last
            }
        }
    }
    // Runs once on first composition, so entering the step always requests a fresh fix.
    LaunchedEffect(Unit) { requestLocation() }
    // Bias search results toward the device position when it is known.
    val search: (String, (Double, Double) -> Unit) -> Unit = remember(viewModel) {
        { query, onResolved ->
            if (query.isNotBlank()) {
                // deviceCoords is read when a search runs, not when the lambda is remembered, so
                // the latest fix biases the results even though the lambda is keyed only on
                // viewModel.
                val dc = deviceCoords
                // Point.fromLngLat takes longitude first, which is why the second value comes
                // first: a pair (10.0, 20.0) becomes the point at longitude 20.0, latitude 10.0.
                val proximity = if (dc != null) com.mapbox.geojson.Point.fromLngLat(dc.second, dc.first) else null
                (viewModel as com.brivevia.uav.core.common.location.SearchViewModel).search(
                    query = query,
                    options = com.mapbox.search.SearchOptions(proximity = proximity),
                    valueCallback = { result ->
                        result?.coordinate?.let { p -> onResolved(p.latitude(), p.longitude()) }
                    }
                )
            }
        }
    }
    // Computed on every recomposition and passed to the content as its enabled flag.
    val stepBlocked = viewModel.isStepBlocked(MissionPlanStep.LOCATION)
    // In preview, always show the LAANC section.
    val laancEnabled = isPreview || state.laancAvailable
    // Read into a local, so the content receives one snapshot of the pair for this composition.
    val pair = deviceCoords
    // In onMapMove, only "commercial_part_107" and "recreational_44809" map to a LaancType, and
    // any other key maps to null. The LAANC state is copied with the slider height and heightSet
    // set to true. Then the map state is stored and an online airspace request is made for that
    // map. Navigation always goes through the content's scaffold, which commits before calling
    // onPrevious, onCloseStep or onNext.
    LocationScreenContent(
        state = state,
        enabled = !stepBlocked,
        laancAvailable = laancEnabled,
        onSubmitLocation = { location, opType -> viewModel.setLocation(location); viewModel.setOperationType(opType) },
        onCancel = onCancel,
        deviceCoords = pair,
        mapboxStyle = viewModel.savedMapboxStyle(),
        userHash = viewModel.userHash().orEmpty(),
        airspaceState = airspaceState,
        onMapMove = { map, opType, alt ->
            val type = when (opType) {
                "commercial_part_107" -> LaancType.Commercial
                "recreational_44809"  -> LaancType.Recreational
                else -> null
            }
            val updated = airspaceViewModel.laancState.value.copy(laancType = type, height = alt.toFloat(), heightSet = true)
            airspaceViewModel.updateLaancState(updated, "MissionPlanLocation")
            airspaceViewModel.updateMapState(map, "MissionPlanLocation")
            airspaceViewModel.requestAirspace("MissionPlanLocation", true, map)
        },
        onRefreshPreview = { location, opType ->
            viewModel.setLocation(location); viewModel.setOperationType(opType)
            viewModel.syncOnStepExit(MissionPlanStep.LOCATION.route)
        },
        onLocateMeClick = requestLocation,
        onUserEdit = { viewModel.markUserEdit() },
        onBack = onPrevious,
        onFinish = onCloseStep,
        onNext = onNext,
        onSearchQuery = search,
        onReverseGeocode = { lat, lon -> viewModel.reverseGeocodeCentroid(lat, lon) }
    )
}

/**
 * Body of the location step. It keeps its own remembered map, height, operation type and style
 * state, each seeded once from state, and reports changes only through the callbacks. The defaults
 * let previews call it with just state, enabled, onSubmitLocation and onCancel. The navigation
 * callbacks fall back to onCancel.
 */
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
    // Saved polygon, if any. It seeds both the initial camera location and the editable geometry.
    val initialShape = state.location?.shape

    // Seeded once with the saved height, or 200. Later changes to state.location.flightHeight do
    // not reset it.
    var flightHeight by remember { mutableIntStateOf(state.location?.flightHeight ?: 200) }

    // Starting camera target: the mean of the first ring's vertices, each stored as [longitude,
    // latitude]. When the ring is missing, empty or has no usable values, the plan's centre from
    // fallbackCentroid is used instead.
    val initialLocation: Location = remember {
        val firstRing = initialShape?.geometry?.coordinates?.firstOrNull()
        if (firstRing != null && firstRing.isNotEmpty()) {
            // Index 1 is latitude and index 0 is longitude, as in GeoJSON. mapNotNull skips
            // vertices too short for an index. Every vertex is averaged here, including a repeated
            // closing vertex.
            val lats = firstRing.mapNotNull { it.getOrNull(1) }
            val lngs = firstRing.mapNotNull { it.getOrNull(0) }
            if (lats.isNotEmpty() && lngs.isNotEmpty()) {
                Coordinates(lats.average(), lngs.average()).toLocation()
            } else fallbackCentroid(state)
        } else {
            fallbackCentroid(state)
        }
    }
    // A real position opens at zoom 13.5. The 0,0 Location from fallbackCentroid fails
    // isRealLatLng and opens a world view at 2.5.
    val initialZoom = if (isRealLatLng(initialLocation.latitude, initialLocation.longitude)) 13.5 else 2.5

    // Shared by the inline map and the fullscreen map. Every map callback replaces it with a new
    // copy. The polygon starts in edit mode as a LAANC geometry.
    var mapState by remember {
        mutableStateOf(
            MapState(
                location = initialLocation,
                zoom = initialZoom,
                mapGeometryState = MapGeometryState(
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    mapGeometry = initialShape ?: MapGeometry(),
                )
            )
        )
    }

    // Survives configuration changes through rememberSaveable. In MissionPlanLocationMap it is
    // read only to choose the Move/Resize button label.
    var isMoveMode by rememberSaveable { mutableStateOf(false) }

    // A blank saved style falls back to the normal style URL from AirDataConstants.
    val defaultMapboxStyle = mapboxStyle.ifBlank {
        AirDataConstants.mapboxStyleNormalUrl(LocalContext.current)
    }
    // Seeded once, then replaced by each toggle from MapStyleToggleButton, and kept across
    // recreation. Later changes of mapboxStyle are not picked up.
    var currentMapboxStyle by rememberSaveable { mutableStateOf(defaultMapboxStyle) }

    // Recomputed only when mapState changes. The polygon centroid comes first; without a usable
    // ring, the map location is used. A null centre turns off reverse geocoding, the preview
    // refresh and the coordinate label.
    val center = remember(mapState) {
        val ring0 = mapState.mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
        when {
            ring0 != null && ring0.isNotEmpty() -> {
                val lats = ring0.mapNotNull { it.getOrNull(1) }
                val lngs = ring0.mapNotNull { it.getOrNull(0) }
                if (lats.isNotEmpty() && lngs.isNotEmpty()) Pair(lats.average(), lngs.average())
                else null
            }

            // One non-zero coordinate is enough, so a location at (0.0, 5.0) still yields a
            // centre.
            mapState.location.latitude != 0.0 || mapState.location.longitude != 0.0 ->
                Pair(mapState.location.latitude, mapState.location.longitude)

            else -> null
        }
    }
    // Both values come from one pair, so they are either both null or both set.
    val centerLat = center?.first
    val centerLng = center?.second

    // The locate button sets this before the fix is requested, so the effect below can tell a user
    // request apart from the automatic first fix.
    var locateRequested by remember { mutableStateOf(false) }
    // Runs each time a new pair arrives. With no centre, the camera moves to the device and
    // forceRecenter is bumped so the map re-centres. With a centre, the polygon moves only after a
    // locate request, and the flag is cleared so later fixes leave the polygon where it is.
    LaunchedEffect(deviceCoords) {
        val coords = deviceCoords ?: return@LaunchedEffect
        // centerLat and centerLng hold the values from the composition that launched this run.
        if (centerLat == null && centerLng == null) {
            mapState = mapState.copy(
                location = Coordinates(coords.first, coords.second).toLocation(),
                forceRecenter = mapState.forceRecenter + 1
            )
        } else if (locateRequested) {
            mapState = mapState.translatePolygonTo(coords.first, coords.second)
            locateRequested = false
        }
    }

    // Reverse geocode whenever the computed center changes.
    LaunchedEffect(centerLat, centerLng) {
        if (centerLat != null && centerLng != null) {
            onReverseGeocode(centerLat, centerLng)
        }
    }

    // Reset whenever laancAvailable flips. Without LAANC the value is blank, so neither segment is
    // selected. Otherwise it is the plan's saved type, or "commercial_part_107".
    var operationType by remember(laancAvailable) {
        mutableStateOf(
            if (!laancAvailable) ""
            else state.details?.operationType ?: "commercial_part_107"
        )
    }

    // Acts as a debounce. A change to any key cancels the running delay and starts it again, so
    // only a state that holds for 350 ms is sent. Dragging the centre every 100 ms therefore sends
    // nothing until the drag pauses.
    LaunchedEffect(centerLat, centerLng, operationType, flightHeight) {
        if (centerLat != null && centerLng != null) {
            delay(350)
            // The refresh sends the map geometry when it has one, and the saved shape otherwise.
            // After it, onMapMove requests airspace data for the same map state, type and height.
            onRefreshPreview(
                MissionPlanPreviewResponse.Location(
                    shape = mapState.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
                        ?: state.location?.shape,
                    centerLat = centerLat,
                    centerLng = centerLng,
                    flightHeight = flightHeight,
                    address = state.location?.address
                ),
                operationType
            )
            onMapMove(mapState, operationType, flightHeight)
        }
    }

    // String.format uses the default locale, so the decimal separator may be a comma. Five
    // decimals round 37.123456 to 37.12346.
    val coordinates = if (centerLat != null && centerLng != null) {
        String.format(
            "LAT: %.5f | LONG: %.5f",
            centerLat,
            centerLng
        )
    } else null

    val scrollState = rememberScrollState()
    // Position of this step and the total step count for the configured steps, both passed to the
    // scaffold.
    val (stepIndex, stepCount) = stepIndexAndCount(MissionPlanStep.LOCATION, state)

    // Unlike the debounced refresh, the commit sends the map geometry as it is, even when it holds
    // no geometry, and leaves the centre null when none is known.
    val commitLocation = {
        onSubmitLocation(
            MissionPlanPreviewResponse.Location(
                shape = mapState.mapGeometryState.mapGeometry,
                centerLat = centerLat,
                centerLng = centerLng,
                flightHeight = flightHeight,
                address = state.location?.address
            ),
            operationType
        )
    }

    // Each navigation action commits the current location first, so leaving the step by any button
    // keeps the latest edits.
    PlanMissionScaffold(
        stepLabel = stepLabelFor(
            MissionPlanStep.LOCATION,
            state,
            T(com.brivevia.uav.core.common.R.string.manual_flight_location)
        ),
        onNext = { commitLocation(); onNext() },
        onPrevious = { commitLocation(); onBack() },
        onFinish = { commitLocation(); onFinish() },
        showBack = true,
        nextLabel = wizardNextLabelFor(isLastStep, state),
        showNext = !isLoading,
        scrollState = scrollState,
        stepIndex = stepIndex,
        stepCount = stepCount
    ) { paddingValues ->
        var mapTouchActive by remember { mutableStateOf(false) }
        // Page scrolling turns off while a finger is on the map, so a drag pans the map instead of
        // the page.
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
                // A resolved search result marks a user edit and moves the polygon onto the result
                // without changing its shape. The locate action sets locateRequested before asking
                // for a fix, so the deviceCoords effect moves the polygon when the answer arrives.
                WizardLocationSearchBar(
                    address = state.location?.address,
                    coordinatesLabel = coordinates,
                    onSearchQuery = { query ->
                        onSearchQuery(query) { lat, lng ->
                            onUserEdit()
                            mapState = mapState.translatePolygonTo(lat, lng)
                        }
                    },
                    onLocate = {
                        locateRequested = true
                        onUserEdit()
                        onLocateMeClick()
                    }
                )
            }

            // True in Compose tooling previews. The map then shows only a text placeholder, and
            // the advisory web view is left out.
            val isInspection = LocalInspectionMode.current
            // mapState is held here, so the map component writes back every change through
            // onMapStateChange.
            MissionPlanLocationMap(
                isPreview = isInspection,
                mapState = mapState,
                onMapStateChange = { newState ->
                    mapState = newState
                },
                isMoveMode = isMoveMode,
                onToggleMoveMode = {
                    isMoveMode = !isMoveMode
                },
                currentMapboxStyle = currentMapboxStyle,
                onMapboxStyleChanged = { currentMapboxStyle = it },
                onMapTouchActiveChange = { active -> mapTouchActive = active },
                centroidX = centerLat,
                centroidY = centerLng,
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
                    // Hidden entirely when LAANC is not available.
                    OperationTypeSection(
                        operationType = operationType,
                        onOperationTypeChange = { operationType = it },
                        isEnabled = laancAvailable
                    )

                    // The limit is taken in this order: the airspace's max_AA_altitude_permissible
                    // parsed as an integer, then the plan's LAANC maximum, then 400. A value that
                    // toIntOrNull cannot parse, such as "abc", falls through to the next source.
                    val maxAltitude = airspaceState.max_AA_altitude_permissible.toIntOrNull()
                        ?: state.laanc.maxAltitude
                        ?: 400

                    // onUserEdit fires only when the height really changes, so repeated callbacks
                    // with the same value do not mark an edit.
                    MaxHeightSlider(
                        height = flightHeight,
                        onValueChange = { h ->
                            if (h != flightHeight) onUserEdit()
                            flightHeight = h
                        },
                        authLimit = maxAltitude,
                        authOption = airspaceState.auth_option ?: state.laanc.authOption.toAuthOption(),
                        enabled = laancAvailable
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Shown only outside inspection mode, and only when the airspace state carries
                // advisory HTML.
                if (!isInspection && airspaceState.html.isNotBlank()) {
                    val density = LocalDensity.current.density
                    // The resize hook is injected once per airspaceState value, not on every
                    // recomposition.
                    val advisoryState = remember(airspaceState) {
                        airspaceState.copy(html = injectAdvisoryResizeHook(airspaceState.html))
                    }
                    // Starts at 600 dp until the web view reports a content height.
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
                            // At density 3, a report of 2400 gives 800 dp and replaces 600 dp. A
                            // later report of 2412 gives 804 dp, within 8 dp, so the height stays
                            // at 800. A report of 900 gives 300 dp, which is clamped up to 400.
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

// Small state readers and writers for the location screen, plus the handler that builds
// and submits a location from the current screen state.

private fun readFlightHeight(state: MutableIntState): Int = state.intValue

private fun readMapState(state: MutableState<MapState>): MapState = state.value

private fun isExpanded(state: MutableState<Boolean>): Boolean = state.value
private fun setExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readSearchText(state: MutableState<String>): String = state.value

private fun isDialogVisible(state: MutableState<Boolean>): Boolean = state.value
private fun setDialogVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readOperationType(state: MutableState<String>): String = state.value

// Uses the map's current geometry when it has one, otherwise the plan's saved shape.
private fun submitLocation(
    onSubmitLocation: (MissionPlanPreviewResponse.Location, String) -> Unit,
    missionPlanState: MissionPlanState,
    longitude: Double?,
    latitude: Double?,
    flightHeightState: MutableIntState,
    mapStateState: MutableState<MapState>,
    operationTypeState: MutableState<String>
) {
    // Height and operation type are read from their holders when the function is called. Latitude
    // and longitude are passed to the Location by name, so the parameter order here does not
    // matter.
    val flightHeight = readFlightHeight(flightHeightState)
    val shape = readMapState(mapStateState).mapGeometryState.mapGeometry.takeIf { it.geometry != null }
        ?: missionPlanState.location?.shape
    val address = missionPlanState.location?.address
    onSubmitLocation(
        MissionPlanPreviewResponse.Location(
            shape = shape,
            centerLng = longitude,
            centerLat = latitude,
            flightHeight = flightHeight,
            address = address
        ),
        readOperationType(operationTypeState)
    )
}

/**
 * Location map of a mission plan.
 *
 * Shows either:
 *  - Preview: a centroid summary only.
 *  - Inline map: fixed-height map card with a style toggle, a move/resize button and an expand button.
 * The expand button opens the map in a fullscreen dialog.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
private fun MissionPlanLocationMap(
    isPreview: Boolean,
    mapState: MapState,
    onMapStateChange: (MapState) -> Unit,
    isMoveMode: Boolean,
    onToggleMoveMode: () -> Unit,
    currentMapboxStyle: String,
    onMapboxStyleChanged: (String) -> Unit,
    centroidX: Double?,
    centroidY: Double?,
    /** Reports whether a touch on this map is active. */
    onMapTouchActiveChange: (Boolean) -> Unit = {},
    onCameraChange: ((center: Point, zoom: Double) -> Unit)? = null,
    /** Called on user edits of the map. */
    onUserEdit: () -> Unit = {}
) {
    // Saveable, so the dialog reopens after recreation. wasFullscreen below uses plain remember.
    var isFullscreen by rememberSaveable { mutableStateOf(false) }

    // When the fullscreen state changes, request a geometry refresh; re-center after the dialog closes.
    var wasFullscreen by remember { mutableStateOf(isFullscreen) }
    // Also runs on first composition. At that point it asks for a geometry refresh only if none is
    // already pending. When the dialog has just closed, the refresh is requested even if one is
    // pending, and forceRecenter is bumped as well.
    LaunchedEffect(isFullscreen) {
        val justClosed = wasFullscreen && !isFullscreen
        // Updated before the checks, so the next run compares against this value.
        wasFullscreen = isFullscreen
        // With no geometry there is nothing to redraw, so the map state is left unchanged.
        if (mapState.mapGeometryState.mapGeometry.geometry != null) {
            if (!mapState.mapGeometryState.refreshGeometry || justClosed) {
                onMapStateChange(
                    mapState.copy(
                        mapGeometryState = mapState.mapGeometryState.copy(refreshGeometry = true),
                        forceRecenter = if (justClosed) mapState.forceRecenter + 1 else mapState.forceRecenter
                    )
                )
            }
        }
    }

    // Force geometry refresh and re-center whenever the map style changes,
    // skipping the first composition.
    val firstStyleComposition = remember { mutableStateOf(true) }
    // LaunchedEffect also runs on entry with the initial style, and the flag absorbs that run.
    // Every later style value triggers the refresh, but only when a geometry exists.
    LaunchedEffect(currentMapboxStyle) {
        if (firstStyleComposition.value) {
            firstStyleComposition.value = false
        } else if (mapState.mapGeometryState.mapGeometry.geometry != null) {
            onMapStateChange(
                mapState.copy(
                    mapGeometryState = mapState.mapGeometryState.copy(refreshGeometry = true),
                    forceRecenter = mapState.forceRecenter + 1
                )
            )
        }
    }

    // Inline map preview card — capped at 320 dp.
    val mapPreviewHeight: Dp =
        min(320, (LocalConfiguration.current.screenHeightDp * 0.42f).toInt()).dp
    val mapSideInset = wizardSideInset()
    // The card takes 42% of the screen height, capped at 320 dp. A 640 dp screen gives 268 dp; a
    // 900 dp screen gives 378 dp, capped to 320. Clipping rounds the map's corners.
    val mapCardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = mapSideInset)
        .height(mapPreviewHeight)
        .clip(RoundedCornerShape(8.dp))

    // Reports to the caller whether a touch on the map is active.
    val touchTracker: suspend PointerInputScope.() -> Unit = remember(onMapTouchActiveChange) {
        {
            // Listens in the Initial pass, before the map's own handlers consume the events, so
            // the flag is still reported while the map handles a drag. The loop ends only when the
            // pointerInput coroutine is cancelled.
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // Reports on every event: true while any pointer is down, and false once the
                    // last one lifts.
                    onMapTouchActiveChange(event.changes.any { it.pressed })
                }
            }
        }
    }

    // The tracker sits on the card, so it covers the inline map and its overlay buttons. It does
    // not cover the fullscreen dialog, which is a separate window.
    Box(
        modifier = mapCardModifier.pointerInput(Unit, block = touchTracker),
        contentAlignment = Alignment.TopStart
    ) {
        if (isPreview) {
            // Preview mode: show only the centroid summary, no interactive map
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                contentAlignment = Alignment.Center
            ) {
                // A null centroid value shows as "?".
                Text(
                    text = "Map preview (centroid ${centroidX ?: "?"}, ${centroidY ?: "?"})",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        } else {
            // Full interactive inline map — fills the card.
            // key(currentMapboxStyle) remounts AirspaceMap when the style changes.
            key(currentMapboxStyle) {
                // This map and the dialog map get the same mapState and write back through the
                // same callback, so edits made in either one carry over.
                AirspaceMap(
                    modifier = Modifier.fillMaxSize(),
                    isVisible = true,
                    mapStatePaused = false,
                    mapState = mapState,
                    onUpdateMapState = onMapStateChange,
                    onUpdateCamera = { _, _ -> },
                    savedMapboxStyle = currentMapboxStyle,
                    onCameraChange = onCameraChange,
                )
            }

            // Style toggle overlay (top-start)
            MapStyleToggleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(12.dp),
                currentStyle = currentMapboxStyle,
                onStyleChanged = onMapboxStyleChanged
            )

            // Bottom row: Move/Resize mode toggle (left) + expand-to-fullscreen button (right)
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label shows common_resize while isMoveMode is true and common_move
                // otherwise. The toggle itself is the caller's onToggleMoveMode.
                Button(
                    onClick = onToggleMoveMode,
                    modifier = Modifier.height(40.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = if (isMoveMode) T(R.string.common_resize) else T(
                            R.string.common_move
                        ),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Expand button → opens fullscreen dialog
                val onExpandToDialog: () -> Unit = { isFullscreen = true }
                SmallFloatingActionButton(
                    onClick = onExpandToDialog,
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = 4.dp,
                        pressedElevation = 8.dp
                    )
                ) {
                    Icon(
                        imageVector = Icons.Default.Fullscreen,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
        }

        // Fullscreen dialog
        if (isFullscreen && !isPreview) {
            // Back, a tap outside, and the collapse button all clear isFullscreen. That change
            // triggers the refresh-and-recentre effect above.
            val onCollapseDialog: () -> Unit = { isFullscreen = false }
            // With usePlatformDefaultWidth and decorFitsSystemWindows both false, the dialog fills
            // the whole screen, including behind the system bars. The larger paddings below offset
            // the controls from the edges.
            Dialog(
                onDismissRequest = onCollapseDialog,
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // key(currentMapboxStyle) remounts the dialog map when the style changes.
                    key(currentMapboxStyle) {
                        AirspaceMap(
                            modifier = Modifier.fillMaxSize(),
                            isVisible = true,
                            mapStatePaused = false,
                            mapState = mapState,
                            onUpdateMapState = onMapStateChange,
                            onUpdateCamera = { _, _ -> },
                            savedMapboxStyle = currentMapboxStyle,
                            onCameraChange = onCameraChange,
                        )
                    }

                    // Style toggle top-start
                    MapStyleToggleButton(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, top = 48.dp),
                        currentStyle = currentMapboxStyle,
                        onStyleChanged = onMapboxStyleChanged
                    )

                    // Bottom controls: Move/Resize + Collapse
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Button(
                            onClick = onToggleMoveMode,
                            modifier = Modifier.height(44.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = Color.White
                            ),
                            elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
                        ) {
                            Text(
                                text = if (isMoveMode) T(R.string.common_resize) else T(
                                    R.string.common_move
                                ),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        val onCollapseButton: () -> Unit = { isFullscreen = false }
                        SmallFloatingActionButton(
                            onClick = onCollapseButton,
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White,
                            elevation = FloatingActionButtonDefaults.elevation(
                                defaultElevation = 4.dp,
                                pressedElevation = 8.dp
                            )
                        ) {
                            Icon(
                                imageVector = Icons.Default.FullscreenExit,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MapStyleToggleButton(
    modifier: Modifier = Modifier,
    currentStyle: String,
    /// Called with the new Mapbox style URL when the user taps the toggle.
    onStyleChanged: (String) -> Unit,
) {
    val ctx = LocalContext.current
    // Derive the toggle's visible state from the current style URL — no extra
    // internal flag.
    val isSat = AirDataConstants.isMapboxSatelliteStyle(ctx, currentStyle)
    Button(
        onClick = {
            // Drive the swap purely off the current URL — `isSat` here is
            // the value just before this click.
            val newUrl = if (isSat) AirDataConstants.mapboxStyleNormalUrl(ctx)
                else AirDataConstants.mapboxStyleSatUrl(ctx)
            onStyleChanged(newUrl)
        },
        modifier = modifier.height(40.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
    ) {
        // The label names the other style, the one a tap switches to: the map style while
        // satellite is shown, and satellite otherwise.
        Text(
            text = if (isSat) T(R.string.map_style_map)
                   else T(R.string.map_style_satellite),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Inject WebView↔native resize plumbing into the advisory HTML so the
 * WebView fills its content rather than rendering into a fixed-height
 * box with internal scroll.
 *
 * The injected script does three things:
 *   - Resets `window.scrollTo(0, 0)` and locks `body { overflow: hidden }`
 *     so any programmatic scroll the inner HTML triggers is clamped to 0.
 *   - Reports `document.body.scrollHeight` to `Mobile.resize(height)` whenever
 *     the layout changes or the document finishes loading.
 *   - A 50 ms timer on `window.load` so the report happens after
 *     late-painting inner content.
 *
 * Blank input is returned unchanged.
 */
private fun injectAdvisoryResizeHook(html: String): String {
    if (html.isBlank()) return html
    // When ResizeObserver is missing or throws, only the single load-time report is made. Later
    // layout changes then leave the web view at its last reported height.
    val hook = (
        "<style>\n" +
        "    html, body {\n" +
        "        margin: 0;\n" +
        "        padding: 0;\n" +
        "        overflow: hidden !important;\n" +
        "        overscroll-behavior: none;\n" +
        "        touch-action: pan-x;\n" +
        "    }\n" +
        "    /* The advisory HTML caps each card at max-width: 400px / 372px via\n" +
        "       inline CSS. In the wizard we have more horizontal room than the\n" +
        "       LAANC bottom sheet, so override those caps and let the cards fill\n" +
        "       the WebView's allocated width. */\n" +
        "    .air_info_outer_container,\n" +
        "    .nearby_title {\n" +
        "        max-width: 100% !important;\n" +
        "        width: auto !important;\n" +
        "        margin-left: 0 !important;\n" +
        "        margin-right: 0 !important;\n" +
        "    }\n" +
        "    .air_info_title_div,\n" +
        "    .air_info_subtitle_div,\n" +
        "    .air_info_bottom_div,\n" +
        "    .air_info_bottom_main {\n" +
        "        max-width: 100% !important;\n" +
        "        width: auto !important;\n" +
        "    }\n" +
        "    /* Pull the right-aligned bits ([+] / [-] expand buttons,\n" +
        "       distance + arrow row, expanded body table) inboard from\n" +
        "       the card's right edge — the widened cards otherwise leave\n" +
        "       them flush against the border. */\n" +
        "    .air_info_bottom_more,\n" +
        "    .air_info_bottom_less,\n" +
        "    .air_info_distance_heading_div {\n" +
        "        margin-right: 24px !important;\n" +
        "        padding-right: 0 !important;\n" +
        "    }\n" +
        "    .air_info_bottom_main {\n" +
        "        padding-right: 24px !important;\n" +
        "    }\n" +
        "</style>\n" +
        "<script>\n" +
        "(function() {\n" +
        "    var report = function() {\n" +
        "        try {\n" +
        "            window.scrollTo(0, 0);\n" +
        "            if (window.Mobile && Mobile.resize) {\n" +
        "                Mobile.resize(document.body.scrollHeight);\n" +
        "            }\n" +
        "        } catch (e) { /* ignore */ }\n" +
        "    };\n" +
        "    if (document.readyState === 'complete') {\n" +
        "        report();\n" +
        "    } else {\n" +
        "        window.addEventListener('load', function() {\n" +
        "            setTimeout(report, 50);\n" +
        "        });\n" +
        "    }\n" +
        "    if (window.ResizeObserver) {\n" +
        "        try {\n" +
        "            var ro = new ResizeObserver(report);\n" +
        "            var attach = function() { if (document.body) ro.observe(document.body); };\n" +
        "            if (document.body) attach(); else document.addEventListener('DOMContentLoaded', attach);\n" +
        "        } catch (e) { /* ignore */ }\n" +
        "    }\n" +
        "})();\n" +
        "</script>"
    )

    // Prefer injecting just before `</body>` so the hook payload is part of the
    // document tree. If `</body>` is missing, fall back to appending — the
    // `<script>` self-guards on `window.Mobile`.
    return if (html.contains("</body>", ignoreCase = true)) {
        // The match ignores case and applies to every occurrence, so "</BODY>" matches too. The
        // replacement writes "</body>" in lower case after the hook.
        html.replace("</body>", "$hook</body>", ignoreCase = true)
    } else {
        "$html$hook"
    }
}

/**
 * Location at the plan's centre coordinates, or an empty provider-less
 * [Location] when the plan has no centre.
 */
private fun fallbackCentroid(state: MissionPlanState): Location {
    // Both centre values must be present; one alone falls through to the provider-less Location.
    val lat = state.location?.centerLat
    val lng = state.location?.centerLng
    return if (lat != null && lng != null) {
        Coordinates(lat, lng).toLocation()
    } else {
        // A Location built this way has latitude and longitude 0.0, which isRealLatLng rejects.
        // LocationBody also skips any device location that carries this same provider string.
        Location("dummy_no_provider_ad")
    }
}

/**
 * Great-circle distance in metres between two points (haversine formula,
 * mean Earth radius 6 371 km).
 */
private fun haversineMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val sinLat = sin(dLat / 2)
    val cosProduct = cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
    val sinLng = sin(dLng / 2)
    // a is the haversine of the central angle, and atan2 turns it back into that angle. One degree
    // of latitude along a meridian gives about 111 195 m.
    val a = sinLat * sinLat + cosProduct * (sinLng * sinLng)
    return 2 * 6.371E6 * atan2(sqrt(a), sqrt(1 - a))
}

/**
 * Geographically translate a polygon's [MapGeometry] so its centroid sits at
 * [targetLat],[targetLng]. Pure: no I/O, no side effects beyond constructing a
 * new [MapState]. When the geometry has no usable coordinates the geometry is
 * kept as is, but the location, recentre counter and shape lists are still
 * updated.
 */
private fun MapState.translatePolygonTo(targetLat: Double, targetLng: Double): MapState {
    val targetLoc = Coordinates(targetLat, targetLng).toLocation()
    // Stays null when the ring has no usable values, in which case the old geometry is kept.
    var newGeometry: MapGeometry.FeatureGeometry? = null
    val coords = mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
    if (coords != null && coords.isNotEmpty()) {
        // Compute the current centroid as the simple average of the ring's vertices,
        // ignoring the closing duplicate vertex if the ring is explicitly closed
        // (first == last). The polygon is translated by the delta between old
        // centroid and target, not positioned absolutely.
        val effectiveCoords = if (coords.size > 1 && coords.first() == coords.last()) {
            coords.dropLast(1)
        } else {
            coords
        }

        val oldLats = effectiveCoords.mapNotNull { it.getOrNull(1) }
        val oldLngs = effectiveCoords.mapNotNull { it.getOrNull(0) }

        if (oldLats.isNotEmpty() && oldLngs.isNotEmpty()) {
            val dLat = targetLat - oldLats.average()
            val dLng = targetLng - oldLngs.average()

            // Every vertex, including the closing one, shifts by the same delta, so a closed ring
            // stays closed. Each vertex is rebuilt from two values, so any third value is dropped,
            // and a missing value counts as 0.0. For example, the square
            // [[0,0],[2,0],[2,2],[0,2],[0,0]] has its centroid at lat 1, lng 1. Moving it to lat
            // 10, lng 20 shifts it by dLat 9 and dLng 19, giving
            // [[19,9],[21,9],[21,11],[19,11],[19,9]].
            val newCoords = coords.map { vtx ->
                listOf(
                    (vtx.getOrNull(0) ?: 0.0) + dLng,
                    (vtx.getOrNull(1) ?: 0.0) + dLat,
                )
            }
            // The result keeps only this ring, so further rings of the source polygon are not
            // carried over, and the type is always "Polygon".
            newGeometry = MapGeometry.FeatureGeometry("Polygon", listOf(newCoords))
        }
    }
    val newGeom = mapGeometryState.mapGeometry.copy(
        geometry = newGeometry ?: mapGeometryState.mapGeometry.geometry,
    )
    // forceRecenter is bumped even when the geometry could not be moved, so the map still
    // re-centres on targetLoc.
    return copy(
        location = targetLoc,
        mapGeometryState = mapGeometryState.copy(
            mapGeometry = newGeom,
        ),
        forceRecenter = forceRecenter + 1,
    )
}

/**
 * Renders nothing when disabled, so the label, the buttons and the trailing spacer take no space.
 */
@Composable
private fun OperationTypeSection(
    operationType: String?,
    onOperationTypeChange: (String) -> Unit,
    isEnabled: Boolean
) {
    if (!isEnabled) return
    SectionLabel(T(com.brivevia.uav.core.common.R.string.mission_info_label_operation_type))
    val segmentColors = SegmentedButtonDefaults.colors(
        activeContainerColor = MaterialTheme.colorScheme.primary,
        activeContentColor = MaterialTheme.colorScheme.onPrimary,
        inactiveContainerColor = Color.White,
        inactiveContentColor = MaterialTheme.colorScheme.onSurface
    )
    // Only the outer corners of each segment are rounded.
    val leftSegmentShape = RoundedCornerShape(topStart = 10.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 10.dp)
    val rightSegmentShape = RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomEnd = 10.dp, bottomStart = 0.dp)
    // Selection compares strings, so any value other than the two option keys leaves both segments
    // unselected. The keys are the same ones the map-move handlers map to LaancType.
    SingleChoiceSegmentedButtonRow(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
    ) {
        SegmentedButton(
            selected = operationType == "commercial_part_107",
            onClick = { onOperationTypeChange("commercial_part_107") },
            shape = leftSegmentShape,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            colors = segmentColors,
            icon = {},
            label = { AutoShrinkSegmentLabel(T(com.brivevia.uav.core.common.R.string.mission_info_option_commercial_part_107)) }
        )
        SegmentedButton(
            selected = operationType == "recreational_44809",
            onClick = { onOperationTypeChange("recreational_44809") },
            shape = rightSegmentShape,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            colors = segmentColors,
            icon = {},
            label = { AutoShrinkSegmentLabel(T(com.brivevia.uav.core.common.R.string.mission_info_option_recreational_44809)) }
        )
    }
    Spacer(Modifier.height(8.dp))
}

/**
 * Segment label with auto-shrink font: if the text doesn't fit on one line
 * at the base size (14sp), the font is reduced by 1sp per layout pass down
 * to the minimum (10sp).
 */
@Composable
internal fun AutoShrinkSegmentLabel(text: String) {
    // Reset to 14 sp whenever the text changes, so a new label starts shrinking again from the
    // base size.
    var fontSize by remember(text) { mutableStateOf(14.sp) }
    Text(
        text = text,
        fontSize = fontSize,
        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { result ->
            if (result.didOverflowWidth && fontSize.value > 10f) {
                // Each shrink changes state, which recomposes the text and lays it out again. A
                // label that overflows at 14 and 13 sp but fits at 12 sp settles after two extra
                // passes. At 10 sp shrinking stops, even if the text still overflows.
                fontSize = (fontSize.value - 1f).coerceAtLeast(10f).sp
            }
        }
    )
}

/**
 * Location step for a host that owns scrolling and padding. Its state lives in remembered holders,
 * preview saves go through MissionPlanViewModel, and the host receives a commit lambda through
 * registerCommit. onProcessing receives whether the map is currently being touched.
 */
@Composable
fun LocationBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    disableScroll: Boolean,
    hideKeyboard: Boolean,
    registerCommit: (commit: () -> Unit) -> Unit,
    onProcessing: (Boolean) -> Unit = {},
) {
    // Provides both the one-time fixes and the deviceLocation flow collected below.
    val geocodeViewModel: LocationViewModel = hiltViewModel()
    val activity = (LocalContext.current as ComponentActivity)
    val airspaceViewModel: AirspaceViewModel =
        hiltViewModel(activity)
    val airspaceState by airspaceViewModel.airspaceState.collectAsState()

    val isPreview = LocalInspectionMode.current

    val laancAvailable = isPreview
            || state.laancAvailable

    // Device position, set once a real fix has arrived.
    val deviceCoords = remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Stays false until this composable requests a fix, so a deviceLocation the view model already
    // holds is ignored until then.
    val initialGpsResolved = remember { mutableStateOf(false) }
    val deviceLocationState = geocodeViewModel.deviceLocation
        .collectAsState()
    val deviceLocation by deviceLocationState

    // Take over the device fix once a location was requested and the fix is a real one.
    LaunchedEffect(deviceLocation) {
        // The provider check skips a Location carrying the same provider string that
        // fallbackCentroid uses.
        if (!isPreview && initialGpsResolved.value
            && deviceLocation.provider != "dummy_no_provider_ad"
            && isRealLatLng(deviceLocation.latitude, deviceLocation.longitude)
        ) {
            deviceCoords.value = deviceLocation.latitude to deviceLocation.longitude
        }
    }
    // Keyed on the view model and isPreview. The holders it writes are remembered objects that
    // keep their identity, so the lambda never holds stale state.
    val requestDeviceLocation = remember(geocodeViewModel, isPreview) {
        {
            if (!isPreview) {
                // Opens the gate for the deviceLocation effect above before the request goes out.
                initialGpsResolved.value = true
                // Cleared first and set again from the answering fix, so a fix equal to the
                // previous one still counts as a new value (an equal Location doesn't change
                // deviceLocation). Without a real fix the last position stays.
                val last = deviceCoords.value
                deviceCoords.value = null
                geocodeViewModel.requestOneTimeLocationUpdate { loc ->
                    deviceCoords.value = if (loc != null && isRealLatLng(loc.latitude, loc.longitude))
                        loc.latitude to loc.longitude else last
                }
            }
        }
    }
    // A single request on first composition.
    LaunchedEffect(Unit) { requestDeviceLocation() }

    // deviceCoords.value is read at call time, so the latest fix biases the results.
    // Point.fromLngLat takes longitude first, which is why the second value is passed first.
    val onSearchQuery = remember(viewModel) {
        { query: String, onLocate: (lat: Double, lng: Double) -> Unit ->
            if (query.isNotBlank()) {
                val current = deviceCoords.value
                val proximity = current?.let { Point.fromLngLat(it.second, it.first) }
                viewModel.search(
                    query,
                    options = SearchOptions(
                        proximity = proximity
                    )
                ) { result ->
                    result?.coordinate?.let { coord ->
                        onLocate(coord.latitude(), coord.longitude())
                    }
                }
            }
        }
    }

    // Maps the operation-type key to a LaancType, with other keys giving null. It stores the
    // height with heightSet true, then stores the map state and requests online airspace data for
    // it, using "MissionPlanLocationBody" as the debugTag.
    val onMapStateChange = { mapGeoStateArg: MapState, selectedTypeLaanc: String, height: Int ->
        val resolvedLaancType = when (selectedTypeLaanc) {
            "commercial_part_107" -> LaancType.Commercial
            "recreational_44809" -> LaancType.Recreational
            else -> null
        }

        airspaceViewModel.updateLaancState(
            laancState = airspaceViewModel.laancState.value.copy(
                laancType = resolvedLaancType,
                height = height.toFloat(),
                heightSet = true
            ),
            debugTag = "MissionPlanLocationBody"
        )
        airspaceViewModel.updateMapState(mapState = mapGeoStateArg, debugTag = "MissionPlanLocationBody")
        airspaceViewModel.requestAirspace(
            debugTag = "MissionPlanLocationBody",
            online = true,
            state = mapGeoStateArg,
        )
    }

    // Writes the preview location and the operation type, then calls syncOnStepExit with this
    // step's route.
    val savePreviousPreview = { location: MissionPlanPreviewResponse.Location, selectedTypeLaanc: String ->
        viewModel.setLocation(location)
        viewModel.setOperationType(selectedTypeLaanc)
        viewModel.syncOnStepExit(MissionPlanStep.LOCATION.route)
    }


    // Seeded with the saved height, or 200. The effect keyed on state.location?.flightHeight keeps
    // it in step with saved changes made later.
    val metricHeight = remember { mutableIntStateOf(state.location?.flightHeight ?: 200) }

    // The locally edited geometry takes precedence over the saved shape.
    val initialGeometry = state.locationLocalMapGeometry ?: state.location?.shape
    // Centre of the initial polygon ring (closing vertex left out), else the fallback centroid.
    val defaultCenter = remember {
        val ring = initialGeometry?.geometry?.coordinates?.firstOrNull()
        if (!ring.isNullOrEmpty()) {
            // The closed ring [[0,0],[2,0],[2,2],[0,2],[0,0]] drops its last vertex and averages
            // to lat 1, lng 1.
            val pts = if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
            val lats = pts.mapNotNull { it.getOrNull(1) }
            val lngs = pts.mapNotNull { it.getOrNull(0) }
            if (lats.isNotEmpty() && lngs.isNotEmpty())
                Coordinates(
                    latitude = lats.average(),
                    longitude = lngs.average()
                ).toLocation() else fallbackCentroid(state)
        } else fallbackCentroid(state)
    }
    // Saved camera, used only when it points at a real position.
    val activeCamera = state.locationMapCamera?.takeIf {
        isRealLatLng(it.latitude, it.longitude)
    }
    // Saved zoom, else close in on a real centre, else a world view.
    val mapZoomValue = activeCamera?.zoom
        ?: if (isRealLatLng(defaultCenter.latitude, defaultCenter.longitude)) 13.5 else 2.5
    // A valid saved camera sets the start location; otherwise defaultCenter is used.
    val mapLocationValue = activeCamera
        ?.let { Coordinates(latitude = it.latitude, longitude = it.longitude).toLocation() ?: defaultCenter }
        ?: defaultCenter

    // Last camera reported by the map, saved on commit.
    val lastCameraHolder = remember {
        // A plain field, not Compose state, so each camera report from the map updates it without
        // recomposing. It is read only when the registered commit runs.
        object {
            var value: LocationMapCamera? = null
        }
    }

    // Map state of the editor, starting from the saved geometry or an empty one.
    val mapGeoState = remember {
        mutableStateOf(
            MapState(
                location = mapLocationValue,
                zoom = mapZoomValue,
                mapGeometryState = MapGeometryState(
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    mapGeometry = initialGeometry ?: MapGeometry()
                )
            )
        )
    }

    // Keyed on the geometry value, so each edit pushes the shape to updateLocationShape. The
    // comparison with state.locationLocalMapGeometry skips writing a value the plan already holds.
    LaunchedEffect(mapGeoState.value.mapGeometryState.mapGeometry) {
        val currentGeom = mapGeoState.value.mapGeometryState.mapGeometry
        if (currentGeom.geometry != null && currentGeom != state.locationLocalMapGeometry) {
            viewModel.updateLocationShape(currentGeom)
        }
    }
    // Whether the map is in polygon move mode.
    val isMoveMode = rememberSaveable { mutableStateOf(false) }
    // Map style: the saved one, else the normal style.
    val mapboxStyle = viewModel.savedMapboxStyle()
        .ifBlank { AirDataConstants.mapboxStyleNormalUrl(LocalContext.current) }
    // Saveable, so a toggled style survives recreation. Later changes to the saved style are not
    // picked up.
    val mapboxMapStyle = rememberSaveable {
        mutableStateOf(mapboxStyle)
    }
    // Centre of the drawn polygon, else of the map location.
    val currentResult = mapGeoState.value
    // Unlike the centre in LocationScreenContent, the closing vertex is left out before averaging,
    // as translatePolygonTo also does. A ring moved by that function therefore has its centre
    // exactly at the target.
    val previousPolyCentre = remember(currentResult) {
        val ring = currentResult.mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
        if (!ring.isNullOrEmpty()) {
            val pts = if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
            val lats = pts.mapNotNull { it.getOrNull(1) }
            val lngs = pts.mapNotNull { it.getOrNull(0) }
            if (lats.isNotEmpty() && lngs.isNotEmpty())
                lats.average() to lngs.average()
            else null
        } else if (currentResult.location.latitude != 0.0 || currentResult.location.longitude != 0.0) {
            currentResult.location.latitude to currentResult.location.longitude
        } else null
    }

    val polyCentreLatValue = previousPolyCentre?.first
    val polyCentreLngValue = previousPolyCentre?.second

    // Set when the user asks to locate; cleared once the polygon moved to the fix.
    val locateRequested = remember { mutableStateOf(false) }
    // Launched for each new fix, using the centre values of the composition that started it. Both
    // branches bump forceRecenter; translatePolygonTo bumps it too.
    LaunchedEffect(deviceCoords.value) {
        val dc = deviceCoords.value ?: return@LaunchedEffect
        val curState = mapGeoState.value
        if (polyCentreLatValue == null && polyCentreLngValue == null) {
            // No polygon centre yet: centre the map on the device.
            mapGeoState.value = curState.copy(
                location = Coordinates(latitude = dc.first, longitude = dc.second).toLocation(),
                forceRecenter = curState.forceRecenter + 1,
            )
        } else if (locateRequested.value) {
            // The user asked to locate: move the polygon to the fix.
            mapGeoState.value = curState.translatePolygonTo(dc.first, dc.second)
            locateRequested.value = false
        }
    }

    // Once per mission, move the saved polygon onto the device position.
    LaunchedEffect(state.location?.shape, deviceCoords.value) {
        val dc = deviceCoords.value ?: return@LaunchedEffect
        // Returns while the plan's locationPolygonCenteredOnDevice flag is set.
        // markLocationPolygonCentered is called after the move below.
        if (state.locationPolygonCenteredOnDevice) return@LaunchedEffect
        val saved = state.location?.shape ?: return@LaunchedEffect
        val ring = saved.geometry?.coordinates?.firstOrNull() ?: return@LaunchedEffect
        if (ring.isEmpty()) return@LaunchedEffect
        // Starts from the saved shape, not the current map geometry, and translates it so its
        // centroid lands on the fix. The result is pushed to the view model at once.
        mapGeoState.value = mapGeoState.value.copy(
            mapGeometryState = mapGeoState.value.mapGeometryState.copy(
                mapGeometry = saved,
            )
        ).translatePolygonTo(dc.first, dc.second)
        viewModel.updateLocationShape(mapGeoState.value.mapGeometryState.mapGeometry)
        viewModel.markLocationPolygonCentered()
    }

    LaunchedEffect(state.location?.flightHeight) {
        val flightHeightNew = state.location?.flightHeight ?: return@LaunchedEffect
        // A saved height that differs from the slider replaces it. Saving 120 while the slider
        // shows 200 moves the slider to 120.
        if (flightHeightNew != metricHeight.intValue)
            metricHeight.intValue = flightHeightNew
    }

    // Each new centre triggers a reverse geocode; nothing happens while either part is null.
    LaunchedEffect(polyCentreLatValue, polyCentreLngValue) {
        val polyCenterLat = polyCentreLatValue ?: return@LaunchedEffect
        val polyCenterLng = polyCentreLngValue ?: return@LaunchedEffect
        viewModel.reverseGeocodeCentroid(polyCenterLat, polyCenterLng)
    }

    // Reset when laancAvailable flips. With LAANC the value is the saved type, or
    // "commercial_part_107". Without LAANC it is blank.
    val operationTypeState = remember(laancAvailable) {
        mutableStateOf(
            when {
                !laancAvailable -> ""
                else -> state.details?.operationType ?: "commercial_part_107"
            }
        )
    }
    // Refresh the preview 350 ms after the centre, operation type or height changed.
    LaunchedEffect(polyCentreLatValue, polyCentreLngValue, operationTypeState.value, metricHeight.intValue) {
        val lat = polyCentreLatValue ?: return@LaunchedEffect
        val lng = polyCentreLngValue ?: return@LaunchedEffect
        // A key change during the delay cancels this run and starts a new one, so a continuous
        // drag saves once, after it pauses for 350 ms.
        delay(350L)
        // Height and geometry are read after the delay, so they reflect the latest edits rather
        // than the values at launch.
        val hAtual = metricHeight.intValue
        val localGeometry = mapGeoState.value.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
            ?: state.location?.shape
        savePreviousPreview(
            MissionPlanPreviewResponse.Location(
                shape = localGeometry,
                centerLat = lat,
                centerLng = lng,
                flightHeight = hAtual,
                address = state.location?.address,
            ),
            operationTypeState.value,
        )
    }
    // The same five-decimal label as in LocationScreenContent, formatted with the default locale.
    val displayMapCoords = if (polyCentreLatValue != null && polyCentreLngValue != null) {
        String.format("LAT: %.5f | LONG: %.5f", polyCentreLatValue, polyCentreLngValue)
    } else {
        null
    }
    val userHashState = viewModel.userHash().orEmpty()

    // Register the commit that saves this step's location, height and operation type.
    SideEffect {
        // SideEffect runs after every successful composition, so the host always holds a commit
        // lambda that captured the latest centre. Height, type and geometry are read from their
        // holders when the commit runs.
        registerCommit {
            val lat = polyCentreLatValue
            val lng = polyCentreLngValue
            // Without a centre, no preview location is built and the view model receives null.
            val previewLocal = if (lat != null && lng != null)
                MissionPlanPreviewResponse.Location(
                    shape = mapGeoState.value.mapGeometryState.mapGeometry,
                    centerLat = lat,
                    centerLng = lng,
                    flightHeight = metricHeight.intValue,
                    address = state.location?.address,
                )
            else null
            // capturedCamera is null when the map has not reported a camera since this composable
            // entered the composition.
            viewModel.commitLocationChanges(
                capturedCamera = lastCameraHolder.value,
                flightHeight = metricHeight.intValue,
                operationType = operationTypeState.value,
                previewLocal = previewLocal,
            )
        }
    }

    // Turned on while a pointer is down on the map, so the page does not scroll under a map drag.
    val disableScrollHook = remember { mutableStateOf(false) }
    val finalModifier = Modifier
        .padding(paddingValues = paddingValues)
        .fillMaxSize()
        .verticalScroll(state = scrollState, enabled = !disableScrollHook.value,)

    Column(modifier = finalModifier) {
        Column(
            modifier = Modifier.padding(
                start = wizardSideInset(),
                top = 16.dp,
                end = wizardSideInset(),
                bottom = 12.dp
            )
        ) {
            // A search result moves the polygon to the result. Locate sets the request flag before
            // asking for a fix, so the deviceCoords effect moves the polygon when the answer
            // arrives.
            WizardLocationSearchBar(
                address = state.location?.address,
                coordinatesLabel = displayMapCoords,
                onSearchQuery = { query ->
                    onSearchQuery(query) { latSearch, lngSearch ->
                        mapGeoState.value = mapGeoState.value.translatePolygonTo(latSearch, lngSearch)
                    }
                },
                onLocate = remember(requestDeviceLocation) {
                    {
                        locateRequested.value = true
                        requestDeviceLocation()
                    }
                })
        }
        // Most callbacks are remembered, so the map gets the same lambda instances across
        // recompositions. The state holders they close over never change identity.
        MissionPlanLocationMap(
            isPreview = isPreview,
            mapState = mapGeoState.value,
            onMapStateChange = remember { { next -> mapGeoState.value = next } },
            isMoveMode = isMoveMode.value,
            onToggleMoveMode = remember(isMoveMode) {
                {
                    isMoveMode.value = !isMoveMode.value
                }
            },
            currentMapboxStyle = mapboxMapStyle.value,
            onMapboxStyleChanged = remember(mapboxMapStyle) {
                { s ->
                    mapboxMapStyle.value = s
                }
            },
            centroidX = polyCentreLatValue,
            centroidY = polyCentreLngValue,
            onMapTouchActiveChange = remember(onProcessing) {
                { touching ->
                    // Page scrolling stays off while the map is being handled.
                    disableScrollHook.value = touching
                    onProcessing(touching)
                }
            },
            onCameraChange = { center, zoom ->
                // Keep the last camera for the commit.
                lastCameraHolder.value =
                    LocationMapCamera(center.latitude(), center.longitude(), zoom)
            })
        // Operation type, maximum height and the airspace advisory.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = wizardSideInset())
            ) {
                OperationTypeSection(
                    operationType = operationTypeState.value,
                    onOperationTypeChange = { newValue ->
                        operationTypeState.value = newValue
                    },
                    isEnabled = laancAvailable,
                )
                // Unlike LocationScreenContent, the limit comes only from the plan's LAANC data,
                // then 400.
                val localHeightLaanc = state.laanc.maxAltitude
                val maxHeightBase = localHeightLaanc ?: 400
                MaxHeightSlider(
                    height = metricHeight.intValue,
                    onValueChange = { newVal ->
                        metricHeight.intValue = newVal
                    },
                    authLimit = maxHeightBase,
                    authOption = state.laanc.authOption.toAuthOption(),
                    enabled = laancAvailable
                )
            }

            Spacer(Modifier.Companion.height(16.dp))
            // A null advisory is treated as blank, which hides the web view.
            val activeAdvisoryHtml = state.laanc.htmlAirspace ?: ""
            if (!isPreview && activeAdvisoryHtml.isNotBlank()) {
                val viewportDensity = LocalDensity.current.density
                // The hook is injected once per HTML string.
                val advisoryState = remember(activeAdvisoryHtml) {
                    AirspaceState(html = injectAdvisoryResizeHook(activeAdvisoryHtml))
                }
                // 600 dp until the first height report. updateAdvisoryHeight clamps and filters
                // later reports.
                val iframeHeightDp = remember { mutableStateOf(600.dp) }
                AdvisoryWebView(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = wizardSideInset())
                        .height(iframeHeightDp.value),
                    visible = false,
                    userHash = userHashState,
                    airspaceState = advisoryState,
                    onLaancClick = {},
                    onScrollHeightChange = { measured ->
                        updateAdvisoryHeight(viewportDensity, measured, iframeHeightDp)
                    },
                )
            }
            Spacer(Modifier.Companion.height(16.dp))
        }
    }
}

/**
 * (91.0, 0.0) fails the range check and (0.0, 0.0) is rejected outright, while (0.0, 5.0) passes.
 * NaN fails both range checks.
 */
private fun isRealLatLng(lat: Double, lng: Double): Boolean =
    lat in -90.0..90.0 &&
        lng in -180.0..180.0 &&
        !(lat == 0.0 && lng == 0.0)

/**
 * Requests a fix only when none is resolved yet. A valid answer is stored through setDeviceCoords
 * and marks the fix resolved. A null or rejected answer changes nothing, so a later call can try
 * again.
 */
private fun requestInitialGpsFix(
    hasResolvedCoords: Boolean,
    locationViewModel: LocationViewModel,
    setDeviceCoords: (Pair<Double, Double>) -> Unit,
    setInitialGpsResolved: (Boolean) -> Unit
) {
    if (!hasResolvedCoords) {
        locationViewModel.requestOneTimeLocationUpdate { location ->
            if (location != null && isRealLatLng(location.latitude, location.longitude)) {
                setDeviceCoords(location.latitude to location.longitude)
                setInitialGpsResolved(true)
            }
        }
    }
}

/**
 * After every successful composition, registers a commit that writes the location with the given
 * device coordinates as its centre, then the operation type, then the last camera when there is
 * one. Height, geometry and type are read when the commit runs; the coordinates are fixed at
 * composition.
 */
@Composable
private fun registerLocationCommit(
    registerCommit: (() -> Unit) -> Unit,
    viewModel: MissionPlanViewModel,
    state: MissionPlanState,
    deviceLat: Double?,
    deviceLong: Double?,
    lastCamera: () -> LocationMapCamera?,
    flightHeight: MutableIntState,
    mapState: MutableState<MapState>,
    operationType: MutableState<String>,
) {
    SideEffect {
        registerCommit {
            val currentFlightHeight = flightHeight.intValue
            // Fall back to the saved shape when the map holds no geometry.
            val shape = mapState.value.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
                ?: state.location?.shape
            viewModel.setLocation(MissionPlanPreviewResponse.Location(
                shape = shape,
                centerLat = deviceLat,
                centerLng = deviceLong,
                flightHeight = currentFlightHeight,
                address = state.location?.address,
            ))
            viewModel.setOperationType(operationType.value)
            lastCamera()?.let {
                viewModel.updateLocationMapCamera(it.latitude, it.longitude, it.zoom)
            }
        }
    }
}

/**
 * Stores the touch flag locally first, then forwards it to the caller.
 */
private fun onMapTouchActiveChanged(
    active: Boolean,
    mapTouchActive: MutableState<Boolean>,
    onMapTouchActiveChange: (Boolean) -> Unit,
) {
    mapTouchActive.value = active
    onMapTouchActiveChange(active)
}

// Clamps the measured height and ignores changes of 8 dp or less.
private fun updateAdvisoryHeight(
    density: Float,
    measured: Dp,
    advisoryHeight: MutableState<Dp>,
) {
    // At density 2.75, a report of 1100 gives 400 dp. A report of 660 gives 240 dp, which is
    // clamped up to 400.
    val newHeight = (measured.value / density).coerceIn(400f, 4000f).dp
    if (abs(newHeight.value - advisoryHeight.value.value) > 8f) {
        advisoryHeight.value = newHeight
    }
}

/**
 * Renders the content in light and dark mode for each state from
 * LocationScreenPreviewParameterProvider. isBlocked is true only when a required step with id
 * "location" exists and the plan has no location.
 */
@Preview(name = "Location - LIGHT", showBackground = true)
@Preview(name = "Location - DARK", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LocationScreenPreview(
    @PreviewParameter(LocationScreenPreviewParameterProvider::class) state: MissionPlanState
) {
    val isBlocked = state.configuredSteps.any { it.id == "location" && it.required } && state.location == null
    AirDataTheme {
        // Arguments are positional: isBlocked goes to enabled, and laancAvailable keeps its
        // default of true.
        LocationScreenContent(state, isBlocked, onSubmitLocation = { _, _ -> }, onCancel = {})
    }
}

@Preview(name = "Location - NON-US DENY", showBackground = true)
@Composable
private fun LocationScreenNonUsPreview(
    @PreviewParameter(LocationScreenPreviewParameterProvider::class) state: MissionPlanState
) {
    val isBlocked = state.configuredSteps.any { it.id == "location" && it.required } && state.location == null
    AirDataTheme {
        // The positional order is state, enabled, laancAvailable, onSubmitLocation, onCancel, so
        // false turns LAANC off. The operation-type section is hidden, the type is blank and the
        // slider is disabled.
        LocationScreenContent(state, isBlocked, false, { _, _ -> }, {})
    }
}
