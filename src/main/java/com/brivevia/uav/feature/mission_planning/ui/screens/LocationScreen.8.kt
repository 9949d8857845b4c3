package com.brivevia.uav.feature.mission_planning.ui.screens

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.LocationMapCamera
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.preview.LocationScreenPreviewParameterProvider
import kotlin.math.abs

/**
 * A fix at exactly 0,0 is treated as no fix, as are coordinates outside the valid latitude and
 * longitude ranges.
 */
private fun isRealLatLng(lat: Double, lng: Double): Boolean =
    lat in -90.0..90.0 &&
        lng in -180.0..180.0 &&
        !(lat == 0.0 && lng == 0.0)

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
    // Runs after every successful recomposition, so the registered commit always closes over the
    // latest state and device coordinates.
    SideEffect {
        registerCommit {
            // Read when the commit runs, not when it is registered, so later height edits are
            // kept.
            val currentFlightHeight = flightHeight.intValue
            // Fall back to the saved shape when the map holds no geometry.
            val shape = mapState.value.mapGeometryState.mapGeometry.takeIf { it.geometry != null }
                ?: state.location?.shape
            viewModel.location = MissionPlanPreviewResponse.Location(
                shape = shape,
                lat = deviceLat,
                lng = deviceLong,
                alt = currentFlightHeight,
                address = state.location?.address,
            )
            viewModel.operationType = operationType.value
            // The camera is saved only once one has been recorded.
            lastCamera()?.let {
                viewModel.updateLocationMapCamera(it.latitude, it.longitude, it.zoom)
            }
        }
    }
}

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
    // Converts by density and clamps to 400–4000 dp; e.g. a measured 1200 at density 2.0 gives 600
    // dp, while 500 gives 250 and is raised to 400.
    val newHeight = (measured.value / density).coerceIn(400f, 4000f).dp
    // Writing the state recomposes its readers, so small measurement jitter is kept from causing
    // repeated layout passes.
    if (abs(newHeight.value - advisoryHeight.value.value) > 8f) {
        advisoryHeight.value = newHeight
    }
}

@Preview(name = "Location - LIGHT", showBackground = true)
@Preview(name = "Location - DARK", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LocationScreenPreview(
    @PreviewParameter(LocationScreenPreviewParameterProvider::class) state: MissionPlanState
) {
    // Blocked only when a required location step exists and no location is set yet.
    val isBlocked = state.configuredSteps.any { it.id == "location" && it.required } && state.location == null
    AirDataTheme {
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
        LocationScreenContent(state, isBlocked, false, { _, _ -> }, {})
    }
}
