/*
 * Shows a full-screen Mapbox mission map as a composable object that takes its shared state
 * holders and callbacks from the caller. On invoke it builds a map view keyed to the current style
 * URL and hosts it in an AndroidView. It also runs a setup effect that reads and writes those
 * states, and layers two control popups and an optional annotation popup over the map. Because the
 * states are shared, a write from a popup, such as a new style URL or a bumped swap counter, comes
 * back here as recomposition and restarts the effect.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.brivevia.uav.core.common.models.PointAnnotationData
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import kotlinx.coroutines.Job

/**
 * Content composable for the Mapbox-based full-screen mission detail map view.
 *
 * Renders a [com.mapbox.maps.MapView] inside [androidx.compose.ui.viewinterop.AndroidView]
 * and launches an effect that sets up the map whenever the view, the KML string, the
 * style state or the style swap counter changes.
 * Also displays popup controls for style toggle and full-screen mode, and a popup
 * for the selected annotation.
 */
internal class MissionDetailMapViewContent(
    private val currentStyleUrl: MutableState<String>,
    private val mapState: MapState,
    private val styleSwapCounter: MutableIntState,
    private val selectedAnnotation: MutableState<PointAnnotationData?>,
    private val lastCamera: MutableState<Pair<Point, Double>?>,
    private val context: Context,
    private val onUpdateCamera: (Point, Double) -> Unit,
    private val isSwitchingStyle: MutableState<Boolean>,
    private val onUpdateMapState: (MapState) -> Unit,
    private val loading: MutableState<Boolean>,
    private val location: Location?,
    private val isSatelliteStyle: MutableState<Boolean>,
    private val onSavedMapboxStyleChanged: (String) -> Unit,
    private val kmlApplyJob: MutableState<Job?>,
    private val onToggleFullScreen: () -> Unit,
    private val internalFullScreen: MutableState<Boolean>

) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The same key drives both the remembered map view and the saveable style-loaded flag,
            // so a style URL change resets the flag to false along with it.
            val styleSwapKey =
                "${currentStyleUrl.value}:fs"
            val mapView = rememberMapboxViewWithLifecycle(styleSwapKey)
            // Keyed to mapView, so each new view starts false; its value is also an effect key, so
            // a flip made inside the effect relaunches it.
            val isMapReloaded = remember(mapView) { mutableStateOf(false) }
            // A new point annotation manager is made only when the view's annotations plugin
            // changes, so markers follow the current view.
            val annotationManager = remember(mapView.annotations) {
                mapView.annotations.createPointAnnotationManager()
            }
            // rememberSaveable keeps the flag across configuration changes; the setter goes to the
            // effect, which can restart it by changing the value.
            val (isMapStyleLoaded, setMapStyleLoaded) = rememberSaveable(styleSwapKey) { mutableStateOf(false) }

            // Any key change cancels the running effect and starts it again: a new view, new KML,
            // a style-loaded or reload flip, or a swap counter increment.
            LaunchedEffect(
                mapView,
                mapState.kmlString,
                isMapStyleLoaded,
                isMapReloaded.value,
                styleSwapCounter.intValue
            ) {
                missionDetailMapEffect(
                    isMapReloaded, lastCamera, mapView, context, onUpdateCamera,
                    currentStyleUrl, isSwitchingStyle, mapState, annotationManager,
                    onUpdateMapState, loading, location, setMapStyleLoaded, selectedAnnotation
                )
            }

            // The factory runs once per AndroidView instance, so keying on mapView forces a fresh
            // AndroidView whenever the view is replaced.
            key(mapView) {
                // The update block is empty; all map changes are made by the effect.
                AndroidView(
                    factory = { mapView },
                    modifier = Modifier.fillMaxSize(),
                    update = { }
                )
            }

            val density = LocalDensity.current
            // 16 dp in pixels on each axis, so at density 2.0 the offset is (32, 32).
            val padding = IntOffset(
                with(density) { 16.dp.toPx() }.toInt(),
                with(density) { 16.dp.toPx() }.toInt()
            )

            // Not focusable and not dismissible, so the controls stay up while the user works the
            // map.
            Popup(
                alignment = Alignment.TopStart,
                offset = padding,
                properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                MissionDetailPopupContent(
                    isSatelliteStyle = isSatelliteStyle,
                    isSwitchingStyle = isSwitchingStyle,
                    currentStyleUrl = currentStyleUrl,
                    onSavedMapboxStyleChanged = onSavedMapboxStyleChanged,
                    kmlApplyJob = kmlApplyJob
                )
            }

            // Negating the padding pulls the button inward from the bottom-right corner, so (32,
            // 32) becomes (-32, -32).
            Popup(
                alignment = Alignment.BottomEnd,
                offset = IntOffset(-padding.x, -padding.y),
                properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                MissionDetailFullScreenButton(
                    onToggleFullScreen = onToggleFullScreen,
                    internalFullScreen = internalFullScreen
                )
            }

            // The popup exists only while a selection is set; onDismiss clears it, which removes
            // the popup on the next recomposition.
            selectedAnnotation.value?.let { annotation ->
                val onDismiss = remember { { selectedAnnotation.value = null } }
                // A null name or description is shown as an empty string.
                MapPopup(
                    mapboxMap = mapView.mapboxMap,
                    position = annotation.point,
                    name = annotation.name ?: "",
                    description = annotation.description ?: "",
                    onDismiss = onDismiss
                )
            }
        }
    }
}
