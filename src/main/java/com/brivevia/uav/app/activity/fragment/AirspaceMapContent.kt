/*
 * Lays out the airspace map with a button that switches between the normal and satellite map
 * styles. The selected style URL lives in saveable state, seeded from saved preferences, and the
 * map is keyed on it so that each toggle rebuilds the map with the new style. Map callbacks push
 * the new MapState into the view model, set the loading flag and call debounceRefresh. Camera taps
 * also pause map-state updates, clear any geometry and refresh the fragment's location bar.
 * Padding keeps the map clear of the sheet: the end edge in landscape, the bottom edge in
 * portrait.
 */
package com.brivevia.uav.app.activity.fragment

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.ui.AirspaceMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AirspaceMapContent(
    paddingValues: PaddingValues,
    isLandscape: Boolean,
    sheetWidthDp: Dp,
    context: Context,
    airspaceViewModel: AirspaceViewModel,
    mapState: State<MapState>,
    mapStatePaused: State<Boolean>,
    loading: MutableState<Boolean>,
    debounceRefresh: (MapState) -> Unit,
    fragment: AirspaceFragment,
    scope: CoroutineScope
) {
    // Runs on every recomposition, so the padding values are logged each time they change.
    Log.d("AirspaceFragment", "AirspaceMap - content: paddingValues[$paddingValues]")
    // Resolved only on first composition: any saved value that is not recognised as satellite
    // falls back to the normal URL. The state therefore holds one of the two style URLs from
    // AirDataConstants.
    var savedMapboxStyle by rememberSaveable {
        mutableStateOf(
            if (AirDataConstants.isMapboxSatelliteStyle(context, airspaceViewModel.prefs.getSavedMapboxStyle()))
                AirDataConstants.mapboxStyleSatUrl(context)
            else
                AirDataConstants.mapboxStyleNormalUrl(context)
        )
    }

    // Track whether the current style is satellite to show the correct label
    val isSatelliteStyle = rememberSaveable(savedMapboxStyle) {
        // Keyed on savedMapboxStyle, so it is recomputed from the URL whenever the style changes.
        // The button also flips it directly, and both give the same result.
        mutableStateOf(AirDataConstants.isMapboxSatelliteStyle(context, savedMapboxStyle))
    }
    
    // Debounce state to prevent rapid toggle clicks
    var isSwitchingStyle by rememberSaveable { mutableStateOf(false) }

    // Any geometry mode other than None counts as having geometry, which switches portrait padding
    // to the scaffold's value.
    val hasGeometry =
        mapState.value.mapGeometryState.geometryMode != MapGeometryState.GeometryMode.None

    // For example, portrait with no geometry reserves the sheet peek height, portrait with
    // geometry uses the scaffold's bottom padding, and landscape uses 0 at the bottom. The result
    // is clamped so it is never negative.
    val bottomPadding = if (isLandscape) {
        0.dp
    } else {
        if (hasGeometry) {
            paddingValues.calculateBottomPadding()
        } else {
            AirDataConstants.BottomSheetScaffoldDefaults.sheetPeekHeight
        }
    }.coerceAtLeast(0.dp)

    // In landscape the sheet sits at the side, so the map gives up the sheet's width at its end
    // edge, clamped to at least 0.
    val endPadding = if (isLandscape) sheetWidthDp.coerceAtLeast(0.dp) else 0.dp

    Box(
        modifier = Modifier.padding(
            start = 0.dp,
            end = endPadding,
            top = 0.dp,
            bottom = bottomPadding
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Recreate the map whenever the style changes
        key(savedMapboxStyle) {
            // The callbacks below read mapStatePaused.value when they run, not the value captured
            // when the map was composed.
            AirspaceMap(
                modifier = Modifier.matchParentSize(),
                isVisible = true,
                mapStatePaused = mapStatePaused.value,
                mapState = mapState.value,
                onUpdateMapState = { newState: MapState ->
                    // Ignore map movements while paused
                    if (mapStatePaused.value) return@AirspaceMap

                    loading.value = true
                    airspaceViewModel.updateMapState(newState, "onUpdateMapState")
                    debounceRefresh(newState)
                },
                onUpdateCamera = { point, zoom ->
                    val forward = zoom.toDouble()
                    val activity = fragment.activity as? MainActivity
                    val airspaceViewModel = activity?.airspaceViewModel
                    if (airspaceViewModel != null) {
                        // A fresh MapGeometryState drops any geometry drawn before the tap.
                        val newState = MapGeometryState()
                        // Sets the paused flag before the state update, so the map's own
                        // onUpdateMapState calls are ignored until something else unpauses it.
                        airspaceViewModel.updateMapStatePausedState(true, "onMapTap:start")
                        // Copies the activity view model's current state rather than this
                        // composable's mapState, keeping every other field and replacing only
                        // location, zoom and geometry.
                        val newMapState =
                            airspaceViewModel.mapState.value.copy(
                                location = point.toLocation(),
                                zoom = forward,
                                mapGeometryState = newState
                            )
                        airspaceViewModel.updateMapState(newMapState, "onMapTap")
                        loading.value = true
                        debounceRefresh(newMapState)
                    }
                    val tappedPoint = point
                    scope.launch {
                        // Runs even when the activity is not a MainActivity, so the location bar
                        // follows every tap.
                        fragment.updateLocationBar(tappedPoint)
                    }
                },
                savedMapboxStyle = savedMapboxStyle
            )
        }

        // Toggle normal/satellite button, positioned above the map
        Button(
            onClick = {
                if (!isSwitchingStyle) {
                    // Set before anything else, so a second click within the 300 ms window does
                    // nothing.
                    isSwitchingStyle = true
                    isSatelliteStyle.value = !isSatelliteStyle.value
                    val newUrl = if (isSatelliteStyle.value) 
                        AirDataConstants.mapboxStyleSatUrl(context) else 
                        AirDataConstants.mapboxStyleNormalUrl(context)
                    // Persisted first, so the next first composition restores this style.
                    // Assigning savedMapboxStyle then changes the key and recreates the map.
                    airspaceViewModel.prefs.setSavedMapboxStyle(newUrl)
                    savedMapboxStyle = newUrl
                    
                    // Runs on the fragment's lifecycle scope, so it stops when that scope is
                    // cancelled.
                    fragment.lifecycleScope.launch {
                        // Allow toggling again after a short delay
                        delay(300)
                        isSwitchingStyle = false
                    }
                }
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .defaultMinSize(minWidth = 0.dp, minHeight = 0.dp)
                .then(
                    if (!isSatelliteStyle.value) {
                        // Normal: keep a minimum width for the label
                        Modifier.widthIn(min = 72.dp)
                    } else {
                        // Satellite mode adds no width constraint, so the button sizes to its
                        // label.
                        Modifier
                    }
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
        ) {
            val localContext = LocalContext.current
            // The label names the style the button switches to: "map" while satellite is shown,
            // and "satellite" otherwise.
            Text(
                text = if (isSatelliteStyle.value) 
                    T(R.string.app_laanc_map_mode_map) else 
                    T(R.string.app_laanc_map_mode_satellite),
                modifier = Modifier.padding(0.dp)
            )
        }
    }
}
