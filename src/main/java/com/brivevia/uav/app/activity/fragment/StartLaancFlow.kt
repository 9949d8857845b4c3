/*
 * Moves the airspace screen into the first LAANC step on the main dispatcher, so the Compose state
 * writes and navigation happen on the main thread. It turns on loading, unpauses map state
 * updates, unlocks user selection and navigates to LaancStep1. Finally it rewrites the map state:
 * default zoom, edit mode and LAANC geometry type, keeping the other map and geometry fields.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.models.AirspaceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runLaancFlow(
    loading: MutableState<Boolean>,
    airspaceViewModel: AirspaceViewModel,
    navController: NavHostController
) {
    withContext(Dispatchers.Main) {
        // Loading is turned on here and is not turned off anywhere in this function.
        loading.value = true
        // The debug tag labels this update as coming from the LAANC flow's unpause step.
        airspaceViewModel.updateMapStatePausedState(
            paused = false,
            debugTag = "startLaancFlow:unpause"
        )
        airspaceViewModel.unlockUserSelection()
        // Navigation comes before the map state is rewritten, so the geometry reset below runs
        // after LaancStep1 has been requested.
        navController.handleNavigationChange(AirspaceState.AirspaceScreen.LaancStep1)

        // Clearing the geometry while switching to editable Laanc mode makes drawing start from
        // an empty shape.
        airspaceViewModel.updateMapState(
            airspaceViewModel.mapState.value.copy(
                zoom = AirDataConstants.DEFAULT_ZOOM_IN,
                mapGeometryState = airspaceViewModel.mapState.value.mapGeometryState.copy(
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    mapGeometry = airspaceViewModel.mapState.value.mapGeometryState.mapGeometry.copy(
                        geometry = null,
                    )
                )
            ),
            "startLaancFlow"
        )
    }
}
