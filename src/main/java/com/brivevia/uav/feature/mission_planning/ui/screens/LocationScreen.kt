package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.hilt.navigation.compose.hiltViewModel
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.LaancType
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel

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
    val locationViewModel: LocationViewModel = hiltViewModel()
    // Throws ClassCastException if the composition's context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // Scoped to the activity, so this instance is shared with other screens of the same activity
    // rather than tied to this step.
    val airspaceViewModel: AirspaceViewModel = hiltViewModel(activity)
    val airspaceState by airspaceViewModel.airspaceState.collectAsState()
    val isPreview = LocalInspectionMode.current
    var deviceCoords by remember { mutableStateOf<Pair<Double, Double>?>(null) }
    // Remembered so LaunchedEffect and the content share one lambda instance.
    val requestLocation: () -> Unit = remember(locationViewModel, isPreview) {
        permissions@{
            // Skipped in preview, where no location fix is requested and deviceCoords stays null.
            if (isPreview) return@permissions
            locationViewModel.requestOneTimeLocationUpdate { loc ->
                // Ignore null fixes and coordinates that isRealLatLng rejects.
                if (loc != null && isRealLatLng(loc.latitude, loc.longitude))
                    deviceCoords = loc.latitude to loc.longitude
            }
        }
    }
    // Keyed on Unit, so the fix is requested once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { requestLocation() }
    // Bias search results toward the device position when it is known.
    val search: (String, (Double, Double) -> Unit) -> Unit = remember(viewModel) {
        { query, onResolved ->
            if (query.isNotBlank()) {
                // The state is read when a search runs, so a fix that arrives after this lambda
                // was remembered still biases later searches.
                val dc = deviceCoords
                // Point.fromLngLat takes longitude first, while deviceCoords holds latitude first,
                // so the pair is swapped here.
                val proximity = if (dc != null) com.mapbox.geojson.Point.fromLngLat(dc.second, dc.first) else null
                (viewModel as com.brivevia.uav.core.common.location.SearchViewModel).search(
                    query = query,
                    options = com.mapbox.search.SearchOptions(proximity = proximity),
                    callback = { result ->
                        result?.coordinate?.let { p -> onResolved(p.latitude(), p.longitude()) }
                    }
                )
            }
        }
    }
    val stepBlocked = viewModel.isStepBlocked(MissionPlanStep.LOCATION)
    // In preview, always show the LAANC section.
    val laancEnabled = isPreview || state.laancAvailable
    val pair = deviceCoords
    LocationScreenContent(
        state = state,
        stepBlocked = stepBlocked,
        laancEnabled = laancEnabled,
        onSetLocation = { location, opType -> viewModel.setLocation(location); viewModel.setOperationType(opType) },
        onCancel = onCancel,
        canEdit = canEdit,
        showPreview = showPreview,
        deviceCoords = pair,
        mapboxStyle = viewModel.savedMapboxStyle(),
        userHash = viewModel.userHash(),
        airspaceState = airspaceState,
        onAirspaceMapChanged = { map, opType, alt ->
            val type = when (opType) {
                "commercial_part_107" -> LaancType.Commercial
                "recreational_44809"  -> LaancType.Recreational
                else -> null
            }
            val updated = airspaceViewModel.laancState.value.copy(laancEnabled = type, altitude = alt, isActive = true)
            airspaceViewModel.updateLaancState(updated, "MissionPlanLocation")
            airspaceViewModel.updateMapState(map, "MissionPlanLocation")
            airspaceViewModel.requestAirspace("MissionPlanLocation", true, map)
        },
        onLocationSelected = { location, opType ->
            viewModel.setLocation(location); viewModel.setOperationType(opType)
            viewModel.syncOnStepExit(MissionPlanStep.LOCATION.route)
        },
        requestLocation = requestLocation,
        onUserEdit = { viewModel.markUserEdit() },
        onPrevious = onPrevious,
        onCloseStep = onCloseStep,
        onNext = onNext,
        search = search,
        onCentroidChanged = { lat, lon -> viewModel.reverseGeocodeCentroid(lat, lon) }
    )
}
