/*
 * Wraps the mission detail map in a composable that clips it to rounded corners and passes the
 * loading flag, location, map state, saved style and the map-state and camera callbacks straight
 * through to it.
 */
package com.brivevia.uav.feature.mission.ui.components

import android.location.Location
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.mission.ui.mission.MissionDetailMapView
import com.mapbox.geojson.Point

@Composable
fun MissionDetailMapViewWrapper(
    loading: MutableState<Boolean>,
    location: Location,
    mapState: MapState,
    savedMapboxStyle: String,
    onUpdateMapState: (MapState) -> Unit,
    onUpdateCamera: (Point, Double?) -> Unit,
) {
    // The remember block is keyed on location, so it is re-evaluated only when a location unequal
    // to the previous key arrives.
    val locationState =remember(location){location}
    // The unnamed arguments after the named ones compile only while each sits at its own parameter
    // position, so reordering MissionDetailMapView's parameters means updating this call.
    MissionDetailMapView(
        modifier = Modifier.Companion.clip(
            RoundedCornerShape(8.dp)
        ),
        loading,
        location = locationState,
        mapState,
        savedMapboxStyle,
        onUpdateMapState,
        onUpdateCamera
    )
}
