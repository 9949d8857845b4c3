/*
 * Lays out a LAANC airspace map that is shown either inline or in a fullscreen dialog. Overlay
 * buttons switch between the standard and satellite map style, enter or leave fullscreen, and
 * toggle move mode while the geometry is being edited. Both map instances read the same saveable
 * states for the style URL, the satellite flag, the click lock and move mode, so a choice made in
 * one view carries over to the other. Map state changes go out through the view model's
 * updateMapState, and each is tagged with the view it came from. Changing the style URL or the
 * fullscreen flag rebuilds the keyed map and, in edit mode, asks for a geometry redraw.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.states.inEditMode
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.ui.AirspaceMap
import kotlinx.coroutines.launch

private const val TAG = "LaancMapSection"

/**
 * The inline map is shown only while isFullscreen is false, and the dialog only while it is true.
 * The caller owns that flag and flips it in onToggleFullscreen, which every fullscreen button and
 * the dialog's dismiss request call.
 */
@Composable
fun LaancMapSection(
    modifier: Modifier = Modifier,
    airspaceViewModel: AirspaceViewModel,
    mapState: MapState,
    mapStatePaused: Boolean,
    showMapControls: Boolean = true,
    savedMapboxStyle: String,
    onMapboxStyleChanged: (String) -> Unit,
    isFullscreen: Boolean = false,
    onToggleFullscreen: () -> Unit
) {
    // The context is needed to tell whether a style URL is the satellite style and to resolve both
    // style URLs.
    val context = LocalContext.current

    // Turns dp offsets into the integer pixel offsets that Popup expects. For example, at density
    // 2.75, 16.dp becomes 44 px, and toInt drops any fraction.
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Only landscape takes the display cutout into account for the style button's horizontal
    // offset.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Its top padding pushes every top-aligned popup below the status bar, both inline and in the
    // edge-to-edge dialog.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()

    // Prüfen ob ein Display Cutout (Notch/Punch-hole) vorhanden ist
    val cutoutStart = WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(LayoutDirection.Ltr)

    // Sicherheitsabstand von 8.dp zum Cutout
    val startPadding = if (isLandscape && cutoutStart > 0.dp) {
        // The cutout start is measured with LayoutDirection.Ltr, so it is always the left edge.
        // Example: landscape with a 30.dp cutout gives 38.dp, while portrait or no cutout gives
        // 16.dp.
        cutoutStart + 8.dp
    } else {
        16.dp // Normaler Button-Abstand
    }

    // State für Map-Style (Standard oder Satellite)
    // Initialisiere mit gespeichertem Wert
    val currentStyleUrl = rememberSaveable(savedMapboxStyle) { mutableStateOf(savedMapboxStyle) }

    // Keyed on the URL, so each new URL recreates this flag from isMapboxSatelliteStyle.
    // currentStyleUrl above is keyed on savedMapboxStyle in the same way, so a new value from the
    // caller replaces the local URL.
    val isSatelliteStyle = rememberSaveable(currentStyleUrl.value) {
        mutableStateOf(AirDataConstants.isMapboxSatelliteStyle(context, currentStyleUrl.value))
    }
    // Click lock for StyleToggleButton. It is set on click and cleared through
    // SwitchingStyleReset, so repeated taps cannot queue several map rebuilds.
    val isSwitchingStyle = rememberSaveable { mutableStateOf(false) }

    // Shared by both map instances and both move-mode toggles, and passed to AirspaceMap on every
    // recomposition.
    val isMoveMode = rememberSaveable { mutableStateOf(false) }
    val (initialCenterLocation, setInitialCenterLocation) = rememberSaveable(currentStyleUrl.value) { mutableStateOf(false) }

    // Redraws the polygon and its vertex handles from the current map state.
    fun redrawGeometry(debugTag: String) {
        // Uses the mapState of the composition that created this function, keeps every other
        // field, sets refreshGeometry and passes an empty pointAnnotations list.
        airspaceViewModel.updateMapState(
            mapState.copy(
                mapGeometryState = mapState.mapGeometryState.copy(
                refreshGeometry = true,
                pointAnnotations = arrayListOf()
            )),
            debugTag = debugTag
        )
    }

    // Runs on first composition and again whenever fullscreen is entered or left or the style URL
    // changes. Both changes put a new AirspaceMap in place, either the dialog's map or a rebuilt
    // keyed map, so the geometry is redrawn for it.
    LaunchedEffect(isFullscreen, currentStyleUrl.value) {
        // inEditMode is read from the mapState captured when the effect starts, so outside edit
        // mode these changes trigger no redraw.
        if (mapState.inEditMode()) {
            redrawGeometry("LaancMapSection:mapRecreate")
        }
    }

    // Fades the inline map in from 30 percent opacity when returning from fullscreen and fades it
    // out when entering fullscreen. The content below still reads isFullscreen, so during the
    // fade-out the top-left fullscreen button is already gone.
    AnimatedVisibility(
        visible = !isFullscreen,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Box(modifier = modifier.fillMaxSize()) {
            // key discards the map and its remembered state whenever the style URL changes, so a
            // fresh AirspaceMap loads the new style.
            key(currentStyleUrl.value) {
                // Camera updates are ignored here, and map state edits are sent to the view model
                // with the inline tag.
                AirspaceMap(
                    modifier = Modifier.fillMaxSize(),
                    isVisible = true,
                    mapStatePaused = mapStatePaused,
                    mapState = mapState,
                    onUpdateMapState = { newMapState -> airspaceViewModel.updateMapState(newMapState, "LaancMapSection:normal") },
                    onUpdateCamera = { _, _ -> },
                    savedMapboxStyle = currentStyleUrl.value,
                    bottomPadding = 0.dp,
                    showPolygons = true,
                    isMoveMode = isMoveMode.value,
                )
            }

            // Popups are separate windows placed relative to this Box and drawn above the map.
            // With focusable false and both dismiss options off, they leave touches and the back
            // key to the map and stay until they leave composition.
            if (showMapControls) {
                // Style Toggle Button (Oben Links)
                val topStartOffsetX = with(density) { startPadding.toPx() }.toInt()
                // Example: a 24.dp status bar plus 8.dp is 32.dp, which is 88 px at density 2.75.
                val topStartOffsetY = with(density) { (statusBarPadding.calculateTopPadding() + 8.dp).toPx() }.toInt()

                Popup(
                    alignment = Alignment.TopStart,
                    offset = IntOffset(topStartOffsetX, topStartOffsetY),
                    properties = PopupProperties(
                        focusable = false,
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // Receives the same MutableState objects as the dialog's toggle, so the lock
                    // and the chosen style hold across both views.
                    StyleToggleButton(
                        isSatelliteStyle = isSatelliteStyle,
                        isSwitchingStyle = isSwitchingStyle,
                        currentStyleUrl = currentStyleUrl,
                        onStyleChanged = onMapboxStyleChanged,
                    )
                }
            }

            if (!isFullscreen) {
                // Fullscreen Button (Oben Links)
                val topStartOffsetX = with(density) { 16.dp.toPx() }.toInt()
                // Set a fixed 16.dp from the left, without regard to the cutout, and 16.dp below
                // the status bar.
                val topStartOffsetY = with(density) { (statusBarPadding.calculateTopPadding() + 16.dp).toPx() }.toInt()

                // The label is resolved once here and captured by the popup's content.
                val labelFullscreen = T(com.brivevia.uav.core.common.R.string.app_laanc_map_fullscreen)
                Popup(
                    alignment = Alignment.TopStart,
                    offset = IntOffset(topStartOffsetX, topStartOffsetY),
                    properties = PopupProperties(
                        focusable = false,
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // Asks the caller to enter fullscreen; the fade-out and the dialog follow from
                    // the new flag.
                    Button(
                        onClick = onToggleFullscreen,
                        modifier = Modifier.height(48.dp),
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
                        Text(
                            text = labelFullscreen,
                            fontSize = 14.sp
                        )
                    }
                }
            }


            // Äußerer Bottom-Popup-Bereich
            if (showMapControls) {
                // With BottomEnd, the negative offsets pull the popup 16.dp left and 16.dp up from
                // the bottom-right corner. The Y value is reused for the move-mode popup.
                val bottomEndOffsetX = with(density) { (-16.dp).toPx() }.toInt()
                val bottomEndOffsetY = with(density) { (-16.dp).toPx() }.toInt()

                Popup(
                    alignment = Alignment.BottomEnd,
                    offset = IntOffset(bottomEndOffsetX, bottomEndOffsetY),
                    properties = PopupProperties(
                        focusable = false,
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // A second way into fullscreen, shown only with map controls, with the same
                    // label and action as the top-left button.
                    Button(
                        onClick = onToggleFullscreen,
                        modifier = Modifier.height(48.dp),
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
                        Text(
                            text = T(com.brivevia.uav.core.common.R.string.app_laanc_map_fullscreen),
                            fontSize = 14.sp
                        )
                    }
                }

                // Places the move-mode popup 24.dp from the left and 16.dp above the bottom edge.
                val bottomStartOffsetX = with(density) { 24.dp.toPx() }.toInt()
                // Shown only while editing geometry. When edit mode ends the popup goes away, but
                // isMoveMode keeps its last value.
                if (mapState.inEditMode()) {
                    // Popup unten Start Position im Normal-Modus
                    Popup(
                        alignment = Alignment.BottomStart,
                        offset = IntOffset(bottomStartOffsetX, bottomEndOffsetY),
                        properties = PopupProperties(
                            focusable = false,
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        // Padding, shadow, white background and inner padding apply in that order.
                        // The outer 8.dp is therefore space around the shadowed white chip, and
                        // the inner padding lies inside it.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(8.dp)
                                .shadow(4.dp, RoundedCornerShape(6.dp))
                                .background(Color.White, RoundedCornerShape(6.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                                .clickable {
                                    // This flag is the move mode of both the inline and the
                                    // fullscreen map. Because it is saveable, it survives
                                    // rotation and the switch into fullscreen. The geometry is
                                    // redrawn so the polygon and its handles follow the new mode.
                                    isMoveMode.value = !isMoveMode.value
                                    redrawGeometry("LaancMapSection:moveMode")
                                }
                        ) {
                            // Green marks move mode on and red marks it off.
                            Text(
                                text = T(com.brivevia.uav.core.common.R.string.app_laanc_map_position_edit_go),
                                color = if (isMoveMode.value) Color.Green else Color.Red,
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp
                            )
                        }
                    }
                }
            }
        }
    }

    // Fullscreen Dialog
    if (isFullscreen) {
        // usePlatformDefaultWidth false lets the dialog span the full screen width instead of the
        // platform's default dialog width.
        val properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false // WICHTIG: Erlaubt Rendering hinter der StatusBar (Edge-to-Edge)
        )

        // Any dismiss request, such as the back key, is handed to the caller. The dialog leaves
        // only once the caller clears isFullscreen.
        Dialog(onDismissRequest = { onToggleFullscreen() }, properties = properties) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The same keyed rebuild as the inline map, but its state edits are tagged as
                // fullscreen. Once the inline fade-out ends, only this map is in composition.
                key(currentStyleUrl.value) {
                    AirspaceMap(
                        modifier = Modifier.fillMaxSize(),
                        isVisible = true,
                        mapStatePaused = mapStatePaused,
                        mapState = mapState,
                        onUpdateMapState = { newMapState -> airspaceViewModel.updateMapState(newMapState, "LaancMapSection:fullscreen")},
                        onUpdateCamera = { _, _ -> },
                        savedMapboxStyle = currentStyleUrl.value,
                        bottomPadding = 0.dp,
                        showPolygons = true,
                        isMoveMode = isMoveMode.value,
                    )
                }

                // In the dialog the style toggle uses a fixed 16.dp from the left, not the
                // cutout-aware startPadding of the inline view.
                val topStartOffsetX = with(density) { 16.dp.toPx() }.toInt()
                val topStartOffsetY = with(density) { (statusBarPadding.calculateTopPadding() + 16.dp).toPx() }
                // The same 8.dp below the status bar as the inline style toggle, so the button
                // stays at the same height when switching views.
                val styleToggleOffsetY = with(density) { (statusBarPadding.calculateTopPadding() + 8.dp).toPx() }.toInt()

                // Style Toggle Button (Oben Links)
                Popup(
                    alignment = Alignment.TopStart,
                    offset = IntOffset(topStartOffsetX, styleToggleOffsetY),
                    properties = PopupProperties(
                        focusable = false,
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // Acts on the same state as the inline toggle, so a style chosen here is kept
                    // after leaving fullscreen.
                    StyleToggleButton(
                        isSatelliteStyle = isSatelliteStyle,
                        isSwitchingStyle = isSwitchingStyle,
                        currentStyleUrl = currentStyleUrl,
                        onStyleChanged = onMapboxStyleChanged,
                    )
                }

                // Button zum Verlassen des Vollbilds (unten rechts)
                val bottomEndOffset = -topStartOffsetX
                // bottomEndOffset is minus the 16.dp pixel value and serves both axes, 16.dp in
                // from the right and up from the bottom. At density 2.75 that is (-44, -44).
                Popup(
                    alignment = Alignment.BottomEnd,
                    offset = IntOffset(bottomEndOffset, bottomEndOffset),
                    properties = PopupProperties(
                        focusable = false,
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) {
                    // Leaves fullscreen through the same caller callback that entered it.
                    Button(
                        onClick = onToggleFullscreen,
                        modifier = Modifier.height(48.dp),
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
                        Text(
                            text = T(com.brivevia.uav.core.common.R.string.app_laanc_map_fullscreen_exit),
                            fontSize = 14.sp
                        )
                    }
                }

                val bottomStartOffsetX = with(density) { 24.dp.toPx() }.toInt()
                // The same move-mode toggle as in the inline view, acting on the same isMoveMode,
                // with its Y offset taken from bottomEndOffset.
                if (mapState.inEditMode()) {
                    // Popup unten Start Position im Edit-Modus
                    Popup(
                        alignment = Alignment.BottomStart,
                        offset = IntOffset(bottomStartOffsetX, bottomEndOffset),
                        properties = PopupProperties(
                            focusable = false,
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(8.dp)
                                .shadow(4.dp, RoundedCornerShape(6.dp))
                                .background(Color.White, RoundedCornerShape(6.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                                .clickable {
                                    // Flipping here also changes the inline map's mode, since both
                                    // read this one state.
                                    isMoveMode.value = !isMoveMode.value
                                    // Redraws right after the flip so the polygon and its handles
                                    // follow the new mode.
                                    redrawGeometry("LaancMapSection:moveMode")
                                }
                        ) {
                            Text(
                                text = T(com.brivevia.uav.core.common.R.string.app_laanc_map_position_edit_go),
                                color = if (isMoveMode.value) Color.Green else Color.Red,
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/** **Style Toggle Button (Standard/Satellite)** */
@Composable
internal fun StyleToggleButton(
    isSatelliteStyle: MutableState<Boolean>,
    isSwitchingStyle: MutableState<Boolean>,
    currentStyleUrl: MutableState<String>,
    onStyleChanged: (String) -> Unit,
) {
    // Captured by the click lambda to resolve the standard and satellite style URLs.
    val context = LocalContext.current // Holen des Context innerhalb der Composable
    // The scope follows this button's place in composition, and coroutines launched from it are
    // cancelled when the button leaves.
    val coroutineScope = rememberCoroutineScope() // Holen des Scope außerhalb lambda-expression


    // A click locks the button, flips the flag, derives the URL from the new flag, reports it and
    // then starts the reset. A click while locked does nothing.
    Button(
        onClick = {
            if (!isSwitchingStyle.value) {
                isSwitchingStyle.value = true // clicks sperren

                // The flag is flipped first, so the URL chosen below is the style being switched
                // to; false becoming true picks the satellite URL. Setting that URL changes the
                // key of both maps, restarts the redraw effect, and rebuilds the keyed
                // isSatelliteStyle from the new URL.
                isSatelliteStyle.value = !isSatelliteStyle.value

                // Update URL direkt
                currentStyleUrl.value = if (isSatelliteStyle.value) {
                    AirDataConstants.mapboxStyleSatUrl(context)
                } else {
                    AirDataConstants.mapboxStyleNormalUrl(context)
                }

                // URL über das Callback-Lambda weitergeben
                onStyleChanged(currentStyleUrl.value)

                // The reset runs in a coroutine after the click handler has finished, so the lock
                // is released only from there.
                coroutineScope.launch {
                    SwitchingStyleReset(isSwitchingStyle)()
                }

            }
        },
        modifier = Modifier.height(48.dp),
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
        // The label names the style a click switches to: map while satellite is shown, satellite
        // otherwise.
        val label = if (isSatelliteStyle.value) {
            T(com.brivevia.uav.core.common.R.string.app_laanc_map_mode_map)
        } else {
            T(com.brivevia.uav.core.common.R.string.app_laanc_map_mode_satellite)
        }

        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
