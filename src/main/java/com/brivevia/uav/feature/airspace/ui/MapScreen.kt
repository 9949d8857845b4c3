/*
 * Composable that stacks a centered placeholder label with the airspace map, passing the map
 * state, state and camera callbacks, and saved style straight through to AirspaceMap.
 */
package com.brivevia.uav.feature.airspace.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.geojson.Point

@Composable
fun MapScreen(
    modifier: Modifier = Modifier,
    isExpandedScreen: Boolean,
    mapState: MapState,
    onUpdateMapState: (MapState) -> Unit,
    onUpdateCamera: (Point, Double) -> Unit,
    savedMapboxStyle: String
) {
    // Box draws later children on top, so the map is layered over the label.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text("Airspace Screen")
        // isExpandedScreen is passed on as isVisible, and this caller always sets mapStatePaused
        // to false.
        AirspaceMap(isVisible = isExpandedScreen, mapStatePaused = false, mapState = mapState, onUpdateMapState = onUpdateMapState, onUpdateCamera = onUpdateCamera, savedMapboxStyle = savedMapboxStyle)
    }
}
