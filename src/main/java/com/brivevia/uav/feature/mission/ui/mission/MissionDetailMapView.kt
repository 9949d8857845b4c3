/*
 * Draws the KML geometry carried in a MapState onto a Mapbox map inside Compose. It offers an
 * inline map, an optional fullscreen dialog map, a normal/satellite style toggle and a popup for
 * tapped markers. Each map runs an effect in two passes: the first pass sets the camera and calls
 * initializeMap to load the style, and the second pass, run after the style has loaded, calls
 * waitForStyle and then applyKmlGeometry to draw or clear geometry and clear the loading flag. The
 * shared state lastCamera carries the camera to newly built MapViews, and kmlApplyJob lets a style
 * switch or a new run cancel geometry work still running. A style change builds a new MapView,
 * because every map instance is keyed by the style URL.
 */
package com.brivevia.uav.feature.mission.ui.mission

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.extensions.addImageToStyle
import com.brivevia.uav.core.common.extensions.addKmlGeometry
import com.brivevia.uav.core.common.extensions.addMapLoadErrorListener
import com.brivevia.uav.core.common.extensions.addStyleImageMissionListener
import com.brivevia.uav.core.common.extensions.initializeMissionMapView
import com.brivevia.uav.core.common.extensions.localizeLabels
import com.brivevia.uav.core.common.extensions.precenterToKml
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.models.PointAnnotationData
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.T
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag for this file, used when the style fails to load before KML processing.
 */
const val TAG = "MissionDetailMapView"
/**
 * Has two outcomes. With KML present, it optionally pre-centers and then hands drawing to
 * addKmlGeometry, so loading and onUpdateMapState change only in that completion callback. Without
 * KML, it strips everything this prefix owns. The prefix must equal the idPrefix passed to
 * addKmlGeometry, or the cleanup branch will not find the layers and sources that call created.
 */
internal suspend fun applyKmlGeometry(
    context: Context,
    mapView: MapView,
    mapboxMap: MapboxMap,
    mapState: MapState,
    pointAnnotationManager: PointAnnotationManager,
    prefix: String = "mg_",
    onAnnotationClick: (PointAnnotationData) -> Unit,
    onUpdateMapState: (MapState) -> Unit,
    loading: MutableState<Boolean>,
    useSnapshotCamera: Boolean
) {
    // If the map state contains KML, add it to the map
    val kml = mapState.kmlString
    if (kml != null) {
        // Pre-center on KML bounds before adding geometry
        if (!useSnapshotCamera) {
            mapboxMap.precenterToKml(kml, keepZoom = true)
        }
        
        // The trailing lambda runs only after the geometry data is set on the map, so the loading
        // flag stays true until then.
        mapboxMap.addKmlGeometry(
            context = context,
            mapState = mapState,
            idPrefix = prefix,
            pointManager = pointAnnotationManager,
            mapView = mapView,
            onAnnotationClick = { touchData ->
                onAnnotationClick(touchData)
            }
        ) {
            // Executed after data is set on the map
            loading.value = false

            onUpdateMapState(mapState)
        }
    } else {
        // With no style there is nothing to clear, and loading is left as it was.
        val style = mapboxMap.style ?: return

        // Clear any existing geometry layers and annotations
        style.styleLayers.map { it.id }
            .filter { it.startsWith(prefix) }
            .forEach { style.removeStyleLayer(it) }

        style.styleSources.map { it.id }
            .filter { it.startsWith(prefix) }
            .forEach { style.removeStyleSource(it) }
        // Markers live in the annotation manager rather than under the prefix, so they are cleared
        // separately.
        pointAnnotationManager.deleteAll()

        loading.value = false
    }
}

/**
 * Polls until the style is non-null and loaded, sleeping delayMs between checks for at most the
 * given number of attempts. With the defaults of 10 × 500 ms, it gives up after about 5 s. An
 * already-loaded style returns true at once without delay, and attempts = 0 means a single check.
 * Because delay suspends, cancelling the caller's coroutine stops the wait.
 */
internal suspend fun waitForStyle(mapboxMap: MapboxMap, attempts: Int = 10, delayMs: Long = 500L): Boolean {
    var style = mapboxMap.style
    var count = 0
    while ((style == null || !style.isStyleLoaded) && count < attempts) {
        delay(delayMs)
        style = mapboxMap.style
        count++
    }
    // The state is checked again after the last sleep, so a style that finishes loading during the
    // final delay still counts as loaded.
    return style != null && style.isStyleLoaded
}

/**
 * Switches between the satellite and normal style URLs. isSwitchingStyle is set true here and
 * cleared only by a map effect once the new style has loaded, so taps in between are ignored. The
 * order of steps matters: the URL is written first (which triggers a new MapView upstream), then
 * in-flight geometry is cancelled, then the change is reported.
 */
@Composable
internal fun StyleToggleButton(
    isSatelliteStyle: MutableState<Boolean>,
    isSwitchingStyle: MutableState<Boolean>,
    currentStyleUrl: MutableState<String>,
    onCancelInFlightGeometry: () -> Unit,
    onStyleChanged: (String) -> Unit
) {
    // The label names the mode a tap would switch to, not the mode currently shown.
    val styleLabel =
        if (isSatelliteStyle.value) T(com.brivevia.uav.core.common.R.string.app_laanc_map_mode_map)
        else T(com.brivevia.uav.core.common.R.string.app_laanc_map_mode_satellite)
    val context = LocalContext.current

    Button(
        onClick = {
            if (isSwitchingStyle.value) return@Button
            isSwitchingStyle.value = true
            isSatelliteStyle.value = !isSatelliteStyle.value
            currentStyleUrl.value = if (isSatelliteStyle.value) {
                // Writing currentStyleUrl changes the key that MissionDetailMapView uses for its
                // MapView, so a fresh map is built for this URL.
                AirDataConstants.mapboxStyleSatUrl(context)
            } else {
                AirDataConstants.mapboxStyleNormalUrl(context)
            }
            onCancelInFlightGeometry()
            onStyleChanged(currentStyleUrl.value)
        },
        modifier = Modifier
            .defaultMinSize(
                minWidth = 0.dp,
                minHeight = 0.dp,
            )
            .then(if (!isSatelliteStyle.value) Modifier.widthIn(min = 72.dp) else Modifier),
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
    ) {
        Text(
            text = styleLabel,
            modifier = Modifier.padding(0.dp)
        )
    }
}

/**
 * The inline map appears once its style has loaded. When onDismissRequest is given, the caller
 * controls fullscreen through fullScreen; otherwise the built-in toggle does. A tapped marker's
 * popup is shared by both maps.
 */
@Composable
fun MissionDetailMapView(
    modifier: Modifier = Modifier,
    loading: MutableState<Boolean>,
    location: Location,
    mapState: MapState,
    savedMapboxStyle: String,
    onUpdateMapState: (state: MapState) -> Unit,
    onUpdateCamera: (center: Point, zoom: Double?) -> Unit,
    onStyleChanged: (String) -> Unit = {},
    fullScreen: Boolean = false,
    onDismissRequest: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // Keyed on savedMapboxStyle, so a new value from the caller resets the local URL, while local
    // toggles survive configuration changes.
    val currentStyleUrl = rememberSaveable(savedMapboxStyle) { mutableStateOf(savedMapboxStyle) }
    // A new MapView is created for every URL, and the old one is destroyed by the DisposableEffect
    // inside rememberMapboxViewWithLifecycle.
    val mapView = rememberMapboxViewWithLifecycle(currentStyleUrl.value)
    // Belongs to this exact MapView instance. By contrast, mapInitialized is saveable and keyed on
    // the URL, so after restoration it can be true while this flag is still false for a fresh
    // view.
    val isThisMapInitialized = remember(mapView) { mutableStateOf(false) }

    val annotationApi = mapView.annotations

    // A manager is created whenever annotationApi differs from the remembered value.
    val pointAnnotationManager = remember(annotationApi) {
        mapView.annotations.createPointAnnotationManager()
    }

    // Drives visibility of the inline map. The effect below checks isThisMapInitialized instead,
    // because this saveable value can outlive its MapView.
    val (mapInitialized, setMapInitialized) = rememberSaveable(currentStyleUrl.value) { mutableStateOf(false) }
    // Shared by both the inline and fullscreen maps, so a marker tapped on either one opens the
    // popup.
    val selectedAnnotation = remember { mutableStateOf<PointAnnotationData?>(null) }
    // The tapped marker's popup, on whichever map (inline or fullscreen) shows it.
    @Composable
    fun SelectedAnnotationPopup(mapboxMap: MapboxMap) {
        selectedAnnotation.value?.let { annotation ->
            MapPopup(
                mapboxMap = mapboxMap,
                point = annotation.point,
                title = annotation.name ?: "",
                description = annotation.description ?: "",
                onDismissRequest = { selectedAnnotation.value = null }
            )
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val isSatelliteStyle = rememberSaveable(currentStyleUrl.value) {
        mutableStateOf(AirDataConstants.isMapboxSatelliteStyle(context, currentStyleUrl.value))
    }
    val isSwitchingStyle = rememberSaveable { mutableStateOf(false) }
    // Holds only the inline map's geometry job. It is launched in coroutineScope, so restarting
    // the effect does not cancel it; only an explicit cancel() does.
    val kmlApplyJob = remember { mutableStateOf<Job?>(null) }
    // Used only as an effect key. Leaving fullscreen increments it so the inline effect reruns and
    // applies geometry again, even when no other key changed.
    val mapglVersion = rememberSaveable { mutableIntStateOf(0) }

    // Keep last camera position across map instance changes (e.g. fullscreen toggle)
    val lastCamera = remember { mutableStateOf<Pair<Point, Double>?>(null) }

    // Fullscreen toggle (opens a fullscreen Dialog). Use rememberSaveable so it survives navigation/backgrounding.
    val internalFullScreen = rememberSaveable { mutableStateOf(false) }
    // Example: with onDismissRequest set and fullScreen = true, internalFullScreen is ignored and
    // the dialog shows regardless of its value.
    val isFullScreen = if (onDismissRequest != null) fullScreen else internalFullScreen.value
    val mapModifier = if (isFullScreen) Modifier.fillMaxSize() else modifier

    // Unwrap KML string
    val kml = mapState.kmlString

    // Update MapView view based on the KML file
    LaunchedEffect(
        mapView, kml, mapInitialized, isThisMapInitialized.value, mapglVersion.intValue
    ) {
        // First pass for a MapView: set the camera, start loading the style, then return. When
        // initializeMap reports success, isThisMapInitialized changes and relaunches this effect
        // into the geometry branch. Example: after a style toggle, the new view starts at the
        // camera saved by the toggle, then draws KML with useSnapshotCamera = true, so there is no
        // pre-centering.
        if (!isThisMapInitialized.value) {
            // Restore camera from last known position if coming back from fullscreen
            lastCamera.value?.let { (center, zoom) ->
                mapView.mapboxMap.setCamera(
                    CameraOptions.Builder().center(center).zoom(zoom).build()
                )
            } ?: run {
                // Used only when no camera was saved; it falls back to the given location and the
                // zoom from mapState.
                val cameraOptions = CameraOptions.Builder()
                    .center(location.toPoint())
                    .zoom(mapState.zoom)
                    .build()
                mapView.mapboxMap.setCamera(cameraOptions)
            }

            initializeMap(mapView, context, onUpdateCamera, { initialized ->
                setMapInitialized(initialized)
                isThisMapInitialized.value = initialized
            }, currentStyleUrl.value)
            return@LaunchedEffect
        }

        val mapboxMap = mapView.mapboxMap

        // Later reruns (for example, when the KML changes) reach this point directly. If the style
        // fails, the existing geometry is left untouched and only loading is cleared.
        val styleLoaded = waitForStyle(mapboxMap)
        if (!styleLoaded) {
            Log.e(TAG, "Style did not load after multiple attempts. Cannot process KML.")
            loading.value = false
            return@LaunchedEffect
        }
        // The style is ready, so the toggle accepts taps again.
        isSwitchingStyle.value = false
        // The previous run is cancelled first, so two geometry runs never write into the same
        // style at once.
        kmlApplyJob.value?.cancel()
        kmlApplyJob.value = coroutineScope.launch {
            applyKmlGeometry(
                context = context,
                mapView = mapView,
                mapboxMap = mapboxMap,
                mapState = mapState,
                pointAnnotationManager = pointAnnotationManager,
                onAnnotationClick = { selectedAnnotation.value = it },
                onUpdateMapState = onUpdateMapState,
                loading = loading,
                useSnapshotCamera = lastCamera.value != null
            )
        }
    }

    // Hidden during fullscreen, so only one of the two maps is visible at a time.
    val showNormalMap = mapInitialized && !isFullScreen
    AnimatedVisibility(
        visible = showNormalMap,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(),
    ) {
        Box(modifier = mapModifier) {
            AndroidView(factory = { mapView }, modifier = Modifier.fillMaxSize())
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
            ) {
                StyleToggleButton(
                    isSatelliteStyle,
                    isSwitchingStyle,
                    currentStyleUrl,
                    onCancelInFlightGeometry = {
                        kmlApplyJob.value?.cancel()
                        selectedAnnotation.value = null
                        // Keep the current view for the MapView built for the new style
                        val cameraState = mapView.mapboxMap.cameraState
                        lastCamera.value = cameraState.center to cameraState.zoom
                    },
                    onStyleChanged = onStyleChanged
                )
                // The fullscreen button exists only when fullscreen is controlled internally.
                if (onDismissRequest == null) {
                    IconButton(onClick = {
                        // Remember the camera so the fullscreen map opens at the same position
                        val cameraState = mapView.mapboxMap.cameraState
                        lastCamera.value = cameraState.center to cameraState.zoom
                        internalFullScreen.value = !isFullScreen
                    }) {
                        Icon(
                            imageVector = if (isFullScreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                            contentDescription = null
                        )
                    }
                }
            }
            // The popup is placed using the inline map's projection.
            SelectedAnnotationPopup(mapView.mapboxMap)
        }
    }

    // The dialog builds its own MapView with the same style URL and applies the geometry again, so
    // the inline map's layers are not reused.
    if (mapInitialized && isFullScreen) {
        // Updated after every dialog composition, so a system dismiss can read the camera of the
        // dialog's current MapView.
        val fullScreenCameraSource = remember { mutableStateOf<MapView?>(null) }
        // Runs on back press or an outside tap and does the same steps as the dialog's exit
        // button. lastCamera is applied only by the first pass of a newly built MapView.
        val closeFullScreen = remember(onDismissRequest, internalFullScreen) {
            {
                // Hand the camera back to the embedded map and make it re-apply the geometry
                fullScreenCameraSource.value?.let { source ->
                    val cameraState = source.mapboxMap.cameraState
                    lastCamera.value = cameraState.center to cameraState.zoom
                }
                // Forces the inline effect to rerun even when the inline MapView is the same
                // instance as before fullscreen.
                mapglVersion.intValue++
                if (onDismissRequest != null) {
                    onDismissRequest()
                } else {
                    internalFullScreen.value = false
                }
            }
        }

        // Fills the whole window and lets content draw behind the system bars.
        Dialog(
            onDismissRequest = closeFullScreen,
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false,
            )
        ) {
            // Created inside the dialog's composition, so it is destroyed when the dialog leaves
            // composition or the style URL changes.
            val fullScreenMapView = rememberMapboxViewWithLifecycle(currentStyleUrl.value)
            SideEffect { fullScreenCameraSource.value = fullScreenMapView }
            val fullScreenMapInitialized = remember(fullScreenMapView) { mutableStateOf(false) }
            val fullScreenAnnotationManager = remember(fullScreenMapView) {
                fullScreenMapView.annotations.createPointAnnotationManager()
            }

            // Uses the same two-pass pattern as the inline effect. Here applyKmlGeometry runs in
            // the effect's own coroutine, so it is cancelled when the effect restarts or the
            // dialog closes. kmlApplyJob is cancelled only to stop work still running for the
            // inline map.
            LaunchedEffect(fullScreenMapView, mapState.kmlString, fullScreenMapInitialized.value) {
                if (!fullScreenMapInitialized.value) {
                    val camera = lastCamera.value
                    // Takes the saved camera when one exists; otherwise it falls back to location
                    // and mapState.zoom.
                    fullScreenMapView.mapboxMap.setCamera(
                        CameraOptions.Builder()
                            .center(camera?.first ?: location.toPoint())
                            .zoom(camera?.second ?: mapState.zoom)
                            .build()
                    )
                    initializeMap(fullScreenMapView, context, onUpdateCamera, { initialized ->
                        fullScreenMapInitialized.value = initialized
                    }, currentStyleUrl.value)
                    return@LaunchedEffect
                }

                val fullScreenMapboxMap = fullScreenMapView.mapboxMap
                // Unlike the inline path, a style failure here clears loading without logging.
                if (!waitForStyle(fullScreenMapboxMap)) {
                    loading.value = false
                    return@LaunchedEffect
                }
                isSwitchingStyle.value = false
                kmlApplyJob.value?.cancel()
                applyKmlGeometry(
                    context = context,
                    mapView = fullScreenMapView,
                    mapboxMap = fullScreenMapboxMap,
                    mapState = mapState,
                    pointAnnotationManager = fullScreenAnnotationManager,
                    onAnnotationClick = { selectedAnnotation.value = it },
                    onUpdateMapState = onUpdateMapState,
                    loading = loading,
                    useSnapshotCamera = lastCamera.value != null
                )
            }

            Box(modifier = Modifier.fillMaxSize()) {
                AndroidView(factory = { fullScreenMapView }, modifier = Modifier.fillMaxSize())
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                ) {
                    // Unlike the inline toggle, this one saves no camera, so the MapView built for
                    // the new style starts from whatever lastCamera last held, or from the
                    // location.
                    StyleToggleButton(
                        isSatelliteStyle,
                        isSwitchingStyle,
                        currentStyleUrl,
                        onCancelInFlightGeometry = {
                            kmlApplyJob.value?.cancel()
                            selectedAnnotation.value = null
                        },
                        onStyleChanged = onStyleChanged
                    )
                    // Does the same steps as closeFullScreen, but reads the camera directly from
                    // this dialog's MapView.
                    IconButton(onClick = {
                        // Hand the camera back to the embedded map and make it re-apply the geometry
                        val cameraState = fullScreenMapView.mapboxMap.cameraState
                        lastCamera.value = cameraState.center to cameraState.zoom
                        mapglVersion.intValue++
                        if (onDismissRequest != null) {
                            onDismissRequest()
                        } else {
                            internalFullScreen.value = false
                        }
                    }) {
                        Icon(imageVector = Icons.Filled.FullscreenExit, contentDescription = null)
                    }
                }
                // The popup is placed using the dialog map's projection, not the inline map's.
                SelectedAnnotationPopup(fullScreenMapView.mapboxMap)
            }
        }
    }
}

/**
 * Shows a title and description near a map point, on a full-size overlay that closes the popup on
 * a tap.
 */
@Composable
fun MapPopup(
    mapboxMap: MapboxMap,
    point: Point,
    title: String,
    description: String,
    onDismissRequest: () -> Unit
) {
    // The pixel position is computed once per point, so moving the camera afterward does not move
    // the popup.
    val screenCoordinate = remember(point) { mapboxMap.pixelForCoordinate(point) }
    val density = LocalDensity.current
    
    val popupWidthPx = with(density) { 300.dp.toPx() }.toInt()
    // This height is in raw pixels and is not scaled by density, unlike the width and margin.
    val popupHeightPx = 100
    val margin = with(density) { 16.dp.toPx() }.toInt()
    val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    
    // Keep popup within screen bounds
    // On a screen narrower than the popup and both margins, the popup sits at the left margin.
    val x = (screenCoordinate.x - (popupWidthPx / 2)).toInt()
        .coerceAtMost(screenWidthPx.toInt() - popupWidthPx - margin).coerceAtLeast(margin)
    
    // appears above the marker
    val y = (screenCoordinate.y - popupHeightPx).toInt()

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Consumes taps to close the popup
            .pointerInput(Unit) {
                // The popup Column has no handler of its own, so a tap on the popup itself also
                // reaches this detector and dismisses it.
                detectTapGestures(onTap = {
                    onDismissRequest()
                })
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .absoluteOffset { IntOffset(x, y) }
                .background(Color.White.copy(alpha = 0.95f), RoundedCornerShape(8.dp))
                .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
                .padding(12.dp)
                .widthIn(max = 300.dp)
        ) {
            Text(text = title)
            Text(text = description)
        }
    }
}

/**
 * Registers listeners and loads the style. setMapInitialized(true) is called only from the
 * style-loaded callback, after labels are localized, both images are added and
 * initializeMissionMapView has run. If the style never loads, the callback never fires and the
 * caller's flag stays false.
 */
internal fun initializeMap(
    mapView: MapView,
    context: Context,
    onUpdateCamera: (center: Point, zoom: Double?) -> Unit,
    setMapInitialized: (state: Boolean) -> Unit,
    savedMapboxStyle: String
) {
    // Load the Mapbox style and set up image/annotation listeners.
    // Data layer addition (KML geometry) is handled by the LaunchedEffect.
    val mapboxMap = mapView.getMapboxMap()
    mapboxMap.addMapLoadErrorListener()
    mapboxMap.addStyleImageMissionListener(context)

    // Each map tap reports the tapped point with a zoom of 13.5, and returning true marks the
    // click as handled.
    mapboxMap.addOnMapClickListener { point ->
        onUpdateCamera(point, 13.5)
        true
    }

    // The style DSL block is empty, so only the style URL is loaded, with no extra layers or
    // sources.
    mapboxMap.loadStyle(
        style(savedMapboxStyle) {

        }
    ) { style ->
        val currentLocale = LocaleHelper.getCurrentLocale(context)
        style.localizeLabels(currentLocale.language)
        // Load custom image icons
        style.addImageToStyle(context, "ad_marker", com.brivevia.uav.feature.mission.R.drawable.ic_marker)
        style.addImageToStyle(context, "ad_control_point", com.brivevia.uav.feature.mission.R.drawable.ic_drag_handle)

        mapView.initializeMissionMapView()
        setMapInitialized(true)
    }
}

/**
 * Builds a texture-backed MapView for each styleKey. When the key changes, remember builds a new
 * view and the DisposableEffect keyed on the old view calls its onDestroy; leaving composition
 * does the same.
 */
@Composable
fun rememberMapboxViewWithLifecycle(styleKey: String): MapView {
    val context = LocalContext.current
    // Remember is critical here to keep a stable reference to the MapView
    val mapView = remember(styleKey) {
        MapView(
            context, MapInitOptions(
                context = context,
                textureView = true,
            )
        )
    }
    DisposableEffect(mapView) {
        onDispose { mapView.onDestroy() }
    }
    return mapView
}

/**
 * Variant without a style key
 */
@Composable
fun rememberMapboxViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // Remember is critical here to keep a stable reference to the MapView
    return remember {
        MapView(
            context, MapInitOptions(
                context = context,
                textureView = true,
            )
        )
    }
}
