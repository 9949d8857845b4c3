package com.brivevia.uav.feature.mission_planning.ui.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.ui.AirspaceMap
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import com.mapbox.geojson.Point
import kotlin.math.min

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
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var isFullscreen by rememberSaveable { mutableStateOf(false) }

    // When the fullscreen state changes, request a geometry refresh; re-center after the dialog closes.
    var wasFullscreen by remember { mutableStateOf(isFullscreen) }
    // wasFullscreen uses plain remember while isFullscreen is saveable. After recreation both
    // start at the restored value, so a restored dialog is not treated as a transition.
    LaunchedEffect(isFullscreen) {
        // Compute justClosed before overwriting wasFullscreen. Reversing these two lines would
        // make the close transition never be seen. On the first run both values match, so
        // justClosed is false.
        val justClosed = wasFullscreen && !isFullscreen
        wasFullscreen = isFullscreen
        if (mapState.mapGeometryState.mapGeometry.geometry != null) {
            // Skip the update while a refresh is already pending, to avoid emitting identical
            // state. A close still goes through, because it must bump forceRecenter even if
            // refreshGeometry is already true.
            if (!mapState.mapGeometryState.refreshGeometry || justClosed) {
                // This also runs on first composition. Any existing geometry with no pending
                // refresh gets a refresh request there, without a recenter.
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
    // The first run only clears the flag, because the style has not changed yet. The flag uses
    // plain remember, so a recreated screen skips its first run again.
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
    // For example, a 700 dp tall screen gives 294 dp, and 800 dp gives 336 dp, capped to 320. The
    // card is clipped, so map content and overlays never draw past the rounded corners.
    val mapCardModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = mapSideInset)
        .height(mapPreviewHeight)
        .clip(RoundedCornerShape(8.dp))

    // Reports to the caller whether a touch on the map is active.
    val touchTracker = remember(onMapTouchActiveChange) {
        PointerInputEventHandler {
            awaitPointerEventScope {
                // The loop only ends when the pointerInput coroutine is cancelled.
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // PointerEventPass.Initial sees each event before AirspaceMap and the buttons
                    // handle it. Nothing is consumed here, so map gestures still work. This
                    // reports on every event, including moves, so the same value may repeat.
                    onMapTouchActiveChange(event.changes.any { it.pressed })
                }
            }
        }
    }

    // The tracker sits on the outer card, so preview text and overlay buttons count as touches
    // too. The fullscreen Dialog is its own window, so touches there never reach this tracker.
    Box(
        modifier = mapCardModifier.pointerInput(Unit, touchTracker),
        contentAlignment = Alignment.TopStart
    ) {
        // In preview no AirspaceMap is composed, and the fullscreen dialog below is never shown.
        if (isPreview) {
            // Preview mode: show only the centroid summary, no interactive map
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                contentAlignment = Alignment.Center
            ) {
                // A null centroid coordinate is shown as "?".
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
                // This map stays composed under the dialog, sharing mapState and callbacks with
                // the dialog map. While the dialog is open it runs with simplifiedUI and without
                // auto-zoom, and both maps can report to onMapStateChange and onCameraChange.
                AirspaceMap(
                    modifier = Modifier.fillMaxSize(),
                    fullscreenMode = false,
                    simplifiedUI = isFullscreen,
                    mapState = mapState,
                    onMapStateChange = onMapStateChange,
                    onGeometryFinalized = { _, _ -> },
                    mapStyle = currentMapboxStyle,
                    drawButtonBottomPadding = 0.dp,
                    enableAutoZoom = !isFullscreen,
                    disableGeometryEdit = isMoveMode,
                    onCameraChange = onCameraChange,
                    onUserEdit = onUserEdit,
                    showGpsButton = true
                )
            }

            // Style toggle overlay (top-start)
            MapStyleToggleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(12.dp),
                mapboxStyle = currentMapboxStyle,
                onMapboxStyleChanged = onMapboxStyleChanged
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
                    // The label reads resize while move mode is on, and move otherwise.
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
            val onCollapseDialog: () -> Unit = { isFullscreen = false }
            // Back press or an outside tap also collapses, with the same effect as the collapse
            // button. Every close goes through the isFullscreen effect above, which bumps
            // forceRecenter. usePlatformDefaultWidth = false lets the dialog fill the screen.
            // decorFitsSystemWindows = false lets content reach under the system bars; the 48 dp
            // top and 28 dp bottom paddings keep controls away from the edges.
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
                        // fullscreenMode = true with auto-zoom always on, unlike the inline map.
                        // The GPS button is pushed down 48 dp to line up with the style toggle.
                        AirspaceMap(
                            modifier = Modifier.fillMaxSize(),
                            fullscreenMode = true,
                            simplifiedUI = false,
                            mapState = mapState,
                            onMapStateChange = onMapStateChange,
                            onGeometryFinalized = { _, _ -> },
                            mapStyle = currentMapboxStyle,
                            drawButtonBottomPadding = 0.dp,
                            enableAutoZoom = true,
                            disableGeometryEdit = isMoveMode,
                            onCameraChange = onCameraChange,
                            onUserEdit = onUserEdit,
                            showGpsButton = true,
                            gpsButtonTopPadding = 48.dp
                        )
                    }

                    // Style toggle top-start
                    MapStyleToggleButton(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 16.dp, top = 48.dp),
                        mapboxStyle = currentMapboxStyle,
                        onMapboxStyleChanged = onMapboxStyleChanged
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
                        // Slightly larger than the inline button: 44 dp tall with 14 sp text,
                        // versus 40 dp and 13 sp.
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

                        // Same effect as onCollapseDialog: clearing isFullscreen removes the
                        // dialog.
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
