/*
 * Draws a button that flips a caller-owned move/resize flag and asks the view model to redraw the
 * map geometry with its point annotations cleared. Because the flag is a MutableState, every
 * composable that reads it recomposes when a click flips it.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import java.util.ArrayList

// Move/Resize toggle button - switches between move and resize modes
class MoveResizeButton(
    private val isMoveMode: MutableState<Boolean>, // true=move, false=resize
    private val airspaceViewModel: AirspaceViewModel,
    private val mapState: MapState
) {
    /**
     * Each click first negates isMoveMode and then sends a copy of mapState with refreshGeometry
     * set and pointAnnotations replaced by a new empty list. The copy starts from the mapState
     * passed in at construction, so every other field in the update comes from that instance.
     */
    @Composable
    operator fun invoke() {
        // Move/Resize Toggle Button
        Button(
            onClick = {
                isMoveMode.value = !isMoveMode.value
                airspaceViewModel.updateMapState(
                    mapState.copy(mapGeometryState = mapState.mapGeometryState.copy(
                        refreshGeometry = true,
                        pointAnnotations = ArrayList(),
                    )),
                    debugTag = "LaancMapSection:fullscreen"
                )

            },
            modifier = Modifier.height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 4.dp,
                pressedElevation = 8.dp
            )
        ) {
            // The label names the mode a click switches to: when the flag is true (move) it shows
            // "Resize", and when it is false it shows "Move".
            Text(
                text = if (isMoveMode.value) "Resize" else "Move",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
