/*
 * Lays out an airspace map section: the map fills the box, a style toggle sits at top-start, an
 * optional offline badge and a fullscreen button sit at bottom-end, and a move/done button appears
 * at bottom-start only while the map state is in edit mode. State is owned by the caller: style,
 * satellite, switching and move-mode flags come in as MutableState, and map state changes go back
 * through airspaceViewModel.updateMapState with the source "LaancMapSection". Style and fullscreen
 * requests are only passed up through callbacks.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.PanTool
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.states.inEditMode
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.ui.AirspaceMap

/**
 * Because isMoveMode is both passed into the map and flipped by the edit button, the caller must
 * keep that state across recompositions, or each toggle would be lost.
 */
@Composable
internal fun LaancMapSectionContent(
    modifier: Modifier,
    currentStyleUrl: MutableState<String>,
    mapStatePaused: Boolean,
    isFullscreen: Boolean,
    mapState: MapState,
    isMoveMode: MutableState<Boolean>,
    mapControlsStartPadding: Dp,
    statusBarPadding: PaddingValues,
    airspaceViewModel: AirspaceViewModel,
    isSatelliteStyle: MutableState<Boolean>,
    isSwitchingStyle: MutableState<Boolean>,
    onMapboxStyleChanged: (String) -> Unit,
    isOnline: Boolean,
    onToggleFullscreen: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The map is recreated whenever the style URL changes.
        key(currentStyleUrl.value) {
            // Rendering pauses when either flag is set; for example, mapStatePaused false with
            // isFullscreen true still gives pauseRendering true. Interaction events are accepted
            // and dropped, so only map state changes reach the view model.
            AirspaceMap(
                modifier = Modifier.fillMaxSize(),
                false,
                pauseRendering = mapStatePaused || isFullscreen,
                mapState = mapState,
                onMapStateChanged = { newMapState ->
                    airspaceViewModel.updateMapState(newMapState, source = "LaancMapSection")
                },
                onMapInteraction = { _, _ -> },
                currentStyleUrl = currentStyleUrl.value,
                overlayBottomPadding = 0.dp,
                deferInitializationForDrawer = true,
                isMoveMode = isMoveMode.value
            )
        }

        // The top padding adds 8dp to the status bar inset (a 24dp inset gives 32dp), and the
        // start padding matches the edit button's so the left-hand controls line up.
        Box(
            modifier = Modifier.align(Alignment.TopStart).padding(
                start = mapControlsStartPadding,
                top = statusBarPadding.calculateTopPadding() + 8.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The toggle is handed the MutableState objects themselves, so it can write them
            // directly; a write to currentStyleUrl recomposes this function and re-keys the map
            // above.
            StyleToggleButton(
                isSatelliteStyle = isSatelliteStyle,
                isSwitchingStyle = isSwitchingStyle,
                currentStyleUrl = currentStyleUrl,
                onStyleUrlChanged = remember(onMapboxStyleChanged) {
                    { newStyle -> onMapboxStyleChanged(newStyle) }
                }
            )
        }

        Row(
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The badge text is a fixed string rather than a resource, and it is shown only when
            // offline, placed before the fullscreen button in the row.
            if (!isOnline) {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.errorContainer,
                    shadowElevation = 2.dp
                ) {
                    Text(
                        text = "Offline",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Like the style callback, the click lambda is remembered against onToggleFullscreen,
            // so it changes only when the callback does.
            FloatingActionButton(
                onClick = remember(onToggleFullscreen) { { onToggleFullscreen() } },
                modifier = Modifier.size(48.dp),
                shape = RoundedCornerShape(8.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 4.dp, pressedElevation = 8.dp)
            ) {
                Icon(Icons.Default.Fullscreen, contentDescription = stringResource(R.string.content_desc_fullscreen_map), modifier = Modifier.size(24.dp))
            }
        }

        if (mapState.inEditMode()) {
            // Each tap flips move mode and also pushes a copy of the map state that keeps editing
            // on and empties selectedVertices. The selection is cleared in both directions: off to
            // on and on to off.
            Button(
                onClick = {
                    isMoveMode.value = !isMoveMode.value
                    airspaceViewModel.updateMapState(
                        mapState.copy(mapGeometryState = mapState.mapGeometryState.copy(isEditing = true, selectedVertices = ArrayList())),
                        source = "LaancMapSection"
                    )
                },
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = mapControlsStartPadding, bottom = 16.dp)
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 8.dp
                ),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Icon(
                    Icons.Default.PanTool,
                    contentDescription = stringResource(R.string.content_desc_move_mode),
                    modifier = Modifier.size(18.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The label follows the flag just flipped: with move mode off the button reads the
                // move label, a tap turns it on and shows the done label, and a second tap
                // switches it back.
                Text(
                    stringResource(if (isMoveMode.value) R.string.done_label else R.string.move_label),
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
