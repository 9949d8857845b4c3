/*
 * Shows a mission's map inside a fixed-height rounded box and puts a two-finger pan hint under it.
 * MapCard picks one of three contents: a preview label, a live MissionDetailMapView when the
 * mission has coordinates, or a no-offline-map message. It passes a style callback through to the
 * map view, so the only map change a caller hears about is a style change. MapCardPreview builds a
 * sample mission inside a SectionCard to render the preview path.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.extensions.loadingMapPlaceholder
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.ui.mission.MissionDetailMapView
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.mapbox.geojson.Point

/**
 * isMapLoading only drives the box's placeholder modifier, while isLoading is the state handed to
 * the map view, and only when hasExternalLoadingState is true.
 */
@Composable
fun MapCard(
    isPreview: Boolean,
    hasExternalLoadingState: Boolean,
    isMapLoading: Boolean,
    isLoading: MutableState<Boolean>,
    missionDetails: Mission,
    mapState: MapState,
    savedMapboxStyle: String,
    onMapStyleChanged: (String) -> Unit = {},
) {
    // A null value here selects the no-offline-map text below.
    val coordinates = missionDetails.coordinates
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .loadingMapPlaceholder(isMapLoading),
            contentAlignment = Alignment.Center,
        ) {
            // This check runs before the coordinates check, so a preview shows the label even when
            // the mission has coordinates.
            if (isPreview) {
                Text(T(R.string.mission_map_preview))
            } else if (coordinates != null) {
                // Fall back to a local loading state when the caller does not provide one.
                val isMapLoadingState =
                    if (hasExternalLoadingState) {
                        isLoading
                    } else {
                        // remember keeps this local state across recompositions, starting at
                        // false; the caller's isLoading is then ignored.
                        remember { mutableStateOf(false) }
                    }

                val location = coordinates.toLocation()

                // The map-state and camera callbacks do nothing, so pans and state updates inside
                // the map are not reported back to the caller.
                MissionDetailMapView(
                    loading = isMapLoadingState,
                    location = location,
                    mapState = mapState,
                    savedMapboxStyle = savedMapboxStyle,
                    onUpdateMapState = {},
                    onUpdateCamera = { _: Point, _: Double? -> },
                    onStyleChanged = onMapStyleChanged,
                )
            } else {
                Text(T(R.string.mission_no_offline_map))
            }
        }
        // The pan hint is drawn under every branch, including the preview and no-map cases.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = T(R.string.mission_use_two_fingers_pan),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Because isPreview is true, this renders the preview label rather than a live map, so no map view
 * is created in the tooling.
 */
@Preview
@Composable
fun MapCardPreview() {
    val mockMissions = MissionsPreviewParameterProvider().values.first()
    Box(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        SectionCard(
            title = T(R.string.mission_map_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            defaultExpanded = true,
        ) {
            MapCard(
                isPreview = true,
                hasExternalLoadingState = true,
                isMapLoading = false,
                isLoading = remember { mutableStateOf(false) },
                missionDetails = mockMissions.first().copy(coordinates = Coordinates(36.7783, -119.4179)),
                mapState = MapState(),
                savedMapboxStyle = "",
            )
        }
    }
}
