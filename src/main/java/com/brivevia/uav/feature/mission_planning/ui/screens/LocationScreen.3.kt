package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState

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
    // Height is read when the function is called, so it reflects the latest slider value.
    val flightHeight = readFlightHeight(flightHeightState)
    // The map's geometry wins only when its inner geometry is non-null. Otherwise the saved plan
    // shape is used, and the shape is null if the plan has no location yet.
    val shape = readMapState(mapStateState).mapGeometryState.mapGeometry.takeIf { it.geometry != null }
        ?: missionPlanState.location?.shape
    // The address always comes from the saved plan and never from the map, so it can describe a
    // different area than a newly drawn shape.
    val address = missionPlanState.location?.address
    // The operation type is passed beside the location, not inside it.
    onSubmitLocation(
        MissionPlanPreviewResponse.Location(
            shape = shape,
            longitude = longitude,
            latitude = latitude,
            height = flightHeight,
            address = address
        ),
        readOperationType(operationTypeState)
    )
}
