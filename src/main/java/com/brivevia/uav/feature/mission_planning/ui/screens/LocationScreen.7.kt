package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.airspace.ui.advisory.AdvisoryWebView
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.toAuthOption
import com.brivevia.uav.feature.mission_planning.model.LocationMapCamera
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.MaxHeightSlider
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.brivevia.uav.feature.mission_planning.ui.components.WizardLocationSearchBar
import com.mapbox.geojson.Point
import com.mapbox.search.SearchOptions
import kotlinx.coroutines.delay

/**
 * Location step of the mission plan wizard. It edits the flight polygon, operation type and
 * maximum height, and hands the caller a commit through registerCommit that saves them.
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
    val geocodeViewModel: LocationViewModel = hiltViewModel()
    // Throws ClassCastException if the context is not a ComponentActivity. Scoping to the activity
    // shares one AirspaceViewModel with other screens.
    val activity = (LocalContext.current as ComponentActivity)
    val airspaceViewModel: AirspaceViewModel =
        hiltViewModel(activity)
    val airspaceState by airspaceViewModel.airspaceState.collectAsState()

    val isPreview = LocalInspectionMode.current

    // In an inspection preview LAANC always counts as available, so the controls render enabled.
    val laancAvailable = isPreview
            || state.laancAvailable

    // Device position, set once a real fix has arrived.
    val deviceCoords = remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Fixes that arrive before any request are ignored, because this flag is only set when a
    // location is requested.
    val initialGpsResolved = remember { mutableStateOf(false) }
    val deviceLocationState = geocodeViewModel.deviceLocation
        .collectAsState()
    val deviceLocation by deviceLocationState

    // Take over the device fix once a location was requested and the fix is a real one.
    LaunchedEffect(deviceLocation) {
        // Fixes from the "dummy_no_provider_ad" provider, or failing isRealLatLng, never reach
        // deviceCoords.
        if (!isPreview && initialGpsResolved.value
            && deviceLocation.provider != "dummy_no_provider_ad"
            && isRealLatLng(deviceLocation.latitude, deviceLocation.longitude)
        ) {
            deviceCoords.value = deviceLocation.latitude to deviceLocation.longitude
        }
    }
    // Keyed so the lambda stays the same instance, which keeps the remembered onLocate below
    // stable. The flag is set before the request so the answering fix passes the gate.
    val requestDeviceLocation = remember(geocodeViewModel, isPreview) {
        {
            if (!isPreview) {
                initialGpsResolved.value = true
                geocodeViewModel.requestDeviceLocation()
            }
        }
    }
    LaunchedEffect(Unit) { requestDeviceLocation() }

    val onSearchQuery = remember(viewModel) {
        { query: String, onLocate: (lat: Double, lng: Double) -> Unit ->
            if (query.isNotBlank()) {
                val current = deviceCoords.value
                // Point takes longitude first while the pair holds latitude first. Without a fix
                // the proximity is null and the search is unbiased.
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

    // Any other operation type, including "" when LAANC is unavailable, maps to a null LAANC type.
    val onMapStateChange = { mapGeoStateArg: MapState, selectedTypeLaanc: String, height: Int ->
        val resolvedLaancType = when (selectedTypeLaanc) {
            "commercial_part_107" -> LaancType.Commercial
            "recreational_44809" -> LaancType.Recreational
            else -> null
        }

        airspaceViewModel.updateLaancState(
            laancState = airspaceViewModel.laancState.value.copy(
                laancType = resolvedLaancType,
                altitude = height,
                isJwtRequired = true
            ),
            TAG = "MissionPlanLocationBody"
        )
        airspaceViewModel.updateMapState(mapState = mapGeoStateArg, TAG = "MissionPlanLocationBody")
        airspaceViewModel.requestAirspace(
            TAG = "MissionPlanLocationBody",
            isMapLoad = true,
            mapState = mapGeoStateArg,
        )
    }

    val savePreviousPreview = { location: MissionPlanPreviewResponse.Location, selectedTypeLaanc: String ->
        viewModel.setLocation(location)
        viewModel.setOperationType(selectedTypeLaanc)
        viewModel.syncOnStepExit(MissionPlanStep.LOCATION.route)
    }


    // Starts at 200 when no height is saved. Later height changes in the state arrive through the
    // effect on flightHeight.
    val metricHeight = remember { mutableIntStateOf(state.location?.flightHeight ?: 200) }

    val defaultGeometry = state.locationLocalMapGeometry ?: state.location?.shape
    val initialGeometry = defaultGeometry
    // Centre of the initial polygon ring (closing vertex left out), else the fallback centroid.
    val defaultCenter = remember {
        val ring = initialGeometry?.geometry?.coordinates?.firstOrNull()
        if (!ring.isNullOrEmpty()) {
            // A closed ring repeats its first vertex, so it is dropped before averaging. For
            // [A,B,C,D,A] four points are averaged, not five. Positions are [lng, lat], and any
            // shorter than two entries are skipped.
            val pts = if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring
            val lats = pts.mapNotNull { it.getOrNull(1) }
            val lngs = pts.mapNotNull { it.getOrNull(0) }
            if (lats.isNotEmpty() && lngs.isNotEmpty())
                Coordinates(
                    latitude = lats.average(),
                    longitude = lngs.average()
                ).toLocation() else state.fallbackCentroid()
        } else state.fallbackCentroid()
    }
    // Saved camera, used only when it points at a real position.
    val activeCamera = state.locationMapCamera?.takeIf {
        isRealLatLng(it.latitude, it.longitude)
    }
    // Saved zoom, else close in on a real centre, else a world view.
    val mapZoomValue = activeCamera?.zoom
        ?: if (isRealLatLng(defaultCenter.latitude, defaultCenter.longitude)) 13.5 else 2.5
    val mapLocationValue = activeCamera
        ?.let { Coordinates(latitude = it.latitude, longitude = it.longitude).toLocation() ?: defaultCenter }
        ?: defaultCenter

    // Last camera reported by the map, saved on commit.
    val lastCameraHolder = remember {
        // A plain holder rather than Compose state, so camera reports do not trigger
        // recomposition.
        object {
            var value: LocationMapCamera? = null
        }
    }

    // Map state of the editor, starting from the saved geometry or an empty one.
    val mapGeoState = remember {
        mutableStateOf(
            MapState(
                location = mapLocationValue,
                mapZoom = mapZoomValue,
                mapGeometryState = MapGeometryState(
                    isEditable = true,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    mapGeometry = initialGeometry ?: MapGeometry()
                )
            )
        )
    }

    LaunchedEffect(mapGeoState.value.mapGeometryState.mapGeometry) {
        val currentGeom = mapGeoState.value.mapGeometryState.mapGeometry
        // Skipped when there is no geometry yet or it equals the stored local geometry, so the
        // stored value is not written back to itself.
        if (currentGeom.geometry != null && currentGeom != state.locationLocalMapGeometry) {
            viewModel.updateLocationShape(currentGeom)
        }
    }
    // Whether the map is in polygon move mode.
    val isMoveMode = rememberSaveable { mutableStateOf(false) }
    // Map style: the saved one, else the normal style.
    val mapboxStyle = viewModel.savedMapboxStyle()
        .ifBlank { AirDataConstants.mapboxStyleNormalUrl(LocalContext.current) }
    // Fixed at first composition and restored after recreation. Later changes to the saved style
    // are not picked up here.
    val mapboxMapStyle = rememberSaveable {
        mutableStateOf(mapboxStyle)
    }
    // Centre of the drawn polygon, else of the map location.
    val currentResult = mapGeoState.value
    // Recomputed on every map state change. A location of exactly (0, 0) counts as no centre.
    val previousPolyCentre = remember(currentResult) {
        val ring = currentResult.mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()
        if (!ring.isNullOrEmpty()) {
            val lats = ring.mapNotNull { it.getOrNull(1) }
            val lngs = ring.mapNotNull { it.getOrNull(0) }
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
    LaunchedEffect(deviceCoords.value) {
        val dc = deviceCoords.value ?: return@LaunchedEffect
        val curState = mapGeoState.value
        // The centre values are those of the composition that launched this effect.
        if (polyCentreLatValue == null && polyCentreLngValue == null) {
            // No polygon centre yet: centre the map on the device.
            mapGeoState.value = curState.copy(
                location = Coordinates(latitude = dc.first, longitude = dc.second).toLocation(),
                mapGeometryState = curState.mapGeometryState.copy(isEditable = true),
                forceRecenter = curState.forceRecenter + 1,
            )
        } else if (locateRequested.value) {
            // The user asked to locate: move the polygon to the fix.
            mapGeoState.value = translatePolygonTo(curState, dc.first, dc.second)
            // Cleared so later fixes leave the polygon where it is.
            locateRequested.value = false
        }
    }

    // Once per mission, move the saved polygon onto the device position.
    LaunchedEffect(state.location?.shape, deviceCoords.value) {
        val dc = deviceCoords.value ?: return@LaunchedEffect
        if (state.locationPolygonCenteredOnDevice) return@LaunchedEffect
        val saved = state.location?.shape ?: return@LaunchedEffect
        val ring = saved.geometry?.coordinates?.firstOrNull() ?: return@LaunchedEffect
        if (ring.isEmpty()) return@LaunchedEffect
        mapGeoState.value = translatePolygonTo(
            mapGeoState.value.copy(
                mapGeometryState = mapGeoState.value.mapGeometryState.copy(
                    mapGeometry = saved,
                    isEditable = true
                )
            ),
            dc.first, dc.second
        )
        // The moved shape is stored before the flag is set, so a following fix cannot move it
        // again.
        viewModel.updateLocationShape(mapGeoState.value.mapGeometryState.mapGeometry)
        viewModel.markLocationPolygonCentered()
    }

    LaunchedEffect(state.location?.flightHeight) {
        val flightHeightNew = state.location?.flightHeight ?: return@LaunchedEffect
        if (flightHeightNew != metricHeight.intValue)
            metricHeight.intValue = flightHeightNew
    }

    LaunchedEffect(polyCentreLatValue, polyCentreLngValue) {
        val polyCenterLat = polyCentreLatValue ?: return@LaunchedEffect
        val polyCenterLng = polyCentreLngValue ?: return@LaunchedEffect
        viewModel.reverseGeocodeCentroid(polyCenterLat, polyCenterLng)
    }

    // Recreated when LAANC availability flips, which drops any earlier choice. Empty when LAANC is
    // unavailable, else the saved type or "commercial_part_107".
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
        delay(350L)
        val hAtual = metricHeight.intValue
        val localGeometry = mapGeoState.value.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
            ?: state.location?.shape
        savePreviousPreview(
            MissionPlanPreviewResponse.Location(
                shape = localGeometry,
                latitude = lat,
                longitude = lng,
                flightHeight = hAtual,
                address = state.location?.address,
            ),
            operationTypeState.value,
        )
    }
    val displayMapCoords = if (polyCentreLatValue != null && polyCentreLngValue != null) {
        // String.format uses the default locale, so the decimal separator can be a comma.
        String.format("LAT: %.5f | LONG: %.5f", polyCentreLatValue, polyCentreLngValue)
    } else {
        null
    }
    val userHashState = viewModel.userHash()

    // Register the commit that saves this step's location, height and operation type.
    SideEffect {
        registerCommit {
            val lat = polyCentreLatValue
            val lng = polyCentreLngValue
            val previewLocal = if (lat != null && lng != null)
                MissionPlanPreviewResponse.Location(
                    shape = mapGeoState.value.mapGeometryState.mapGeometry,
                    latitude = lat,
                    longitude = lng,
                    flightHeight = metricHeight.intValue,
                    address = state.location?.address,
                )
            else null
            viewModel.commitLocationChanges(
                capturedCamera = lastCameraHolder.value,
                flightHeight = metricHeight.intValue,
                operationType = operationTypeState.value,
                previewLocal = previewLocal,
            )
        }
    }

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
            WizardLocationSearchBar(
                address = state.location?.address,
                coordinatesLabel = displayMapCoords,
                onSearchQuery = { query ->
                    onSearchQuery(query) { latSearch, lngSearch ->
                        mapGeoState.value = translatePolygonTo(mapGeoState.value, latSearch, lngSearch)
                    }
                },
                onLocate = remember(requestDeviceLocation) {
                    {
                        // Set before the request so the deviceCoords effect moves the polygon when
                        // the fix lands.
                        locateRequested.value = true
                        requestDeviceLocation()
                    }
                })
        }
        MissionPlanLocationMap(
            isPreview = isPreview,
            mapGeoState = mapGeoState.value,
            onMapGeoStateChange = remember { { next -> mapGeoState.value = next } },
            isMoveMode = isMoveMode.value,
            onToggleMoveMode = remember(isMoveMode) {
                {
                    // Toggling also resets the geometries list and keeps the shape editable.
                    isMoveMode.value = !isMoveMode.value
                    mapGeoState.value = mapGeoState.value.copy(
                        mapGeometryState = mapGeoState.value.mapGeometryState.copy(
                            isEditable = true,
                            geometries = ArrayList()
                        )
                    )
                }
            },
            mapboxMapStyle = mapboxMapStyle.value,
            onMapStyleChange = remember(mapboxMapStyle) {
                { s ->
                    mapboxMapStyle.value = s
                }
            },
            polyCentreLat = polyCentreLatValue,
            polyCentreLng = polyCentreLngValue,
            onMapCameraIdle = remember(onProcessing) {
                { touching ->
                    // Page scrolling stays off while the map is being handled.
                    disableScrollHook.value = touching
                    // Page scrolling stays off while the map reports touching.
                    onProcessing(touching)
                }
            },
            onCameraCaptured = { center, zoom ->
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
                    selectedType = operationTypeState.value,
                    onTypeSelected = { newValue ->
                        operationTypeState.value = newValue
                    },
                    enabled = laancAvailable,
                )
                val localHeightLaanc = state.laanc.maxAltitude
                // 400 when LAANC reports no maximum altitude.
                val maxHeightBase = localHeightLaanc ?: 400
                MaxHeightSlider(
                    current = metricHeight.intValue,
                    onCurrentChange = { newVal ->
                        metricHeight.intValue = newVal
                    },
                    maxHeightMetric = maxHeightBase,
                    laancAuth = state.laanc.authOption.toAuthOption(),
                    enabled = laancAvailable
                )
            }

            Spacer(Modifier.Companion.height(16.dp))
            val activeAdvisoryHtml = state.laanc.htmlAirspace ?: ""
            if (!isPreview && activeAdvisoryHtml.isNotBlank()) {
                val viewportDensity = LocalDensity.current.density
                val advisoryState = remember(activeAdvisoryHtml) {
                    // Rebuilt only when the advisory HTML changes, so the WebView is not reloaded
                    // on every recomposition.
                    AirspaceState(htmlAirspace = activeAdvisoryHtml.injectAdvisoryResizeHook())
                }
                // 600 dp until the page reports its height.
                val iframeHeightDp = remember { mutableStateOf(600.dp) }
                AdvisoryWebView(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .padding(horizontal = wizardSideInset())
                        .height(iframeHeightDp.value),
                    ownsData = false,
                    userHash = userHashState,
                    airspaceState = advisoryState,
                    onJsRequest = {},
                    onHeightMeasured = { measured ->
                        iframeHeightDp.value = (measured.value / viewportDensity).dp
                    },
                )
            }
            Spacer(Modifier.Companion.height(16.dp))
        }
    }
}
