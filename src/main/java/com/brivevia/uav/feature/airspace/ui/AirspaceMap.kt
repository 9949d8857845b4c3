package com.brivevia.uav.feature.airspace.ui

import android.content.Context
import android.util.Log
import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.extensions.addMapLoadErrorListener
import com.brivevia.uav.core.common.extensions.addStyleImageMissionListener
import com.brivevia.uav.core.common.extensions.addImageToStyle
import com.brivevia.uav.core.common.extensions.initializeMapView
import com.brivevia.uav.core.common.extensions.localizeLabels
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.logo.logo

const val TAG = "AirspaceMap"

// Camera-changed subscription currently registered on each map view.
private val cameraChangedSubscriptions = java.util.WeakHashMap<MapView, Cancelable>()
// Map views whose load-error and missing-image listeners are already registered.
private val mapListenersAdded = java.util.WeakHashMap<MapView, Unit>()

@Composable
fun AirspaceMap(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    mapStatePaused: Boolean,
    mapState: MapState,
    onUpdateMapState: (MapState) -> Unit,
    onUpdateCamera: (Point, Double) -> Unit,
    savedMapboxStyle: String,
    bottomPadding: Dp = 0.dp,
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
    showPolygons: Boolean = true,
    isMoveMode: Boolean = false,
    mapClickEnabled: Boolean = true,
    trafficController: TrafficLayerController? = null,
    consumeTap: (() -> Boolean)? = null,
    hideLocationMarker: Boolean = false,
    onMapMiss: (() -> Boolean)? = null,
    onTrafficHit: (() -> Unit)? = null,
    onCameraChange: ((Point, Double) -> Unit)? = null,
    savedViewport: (() -> AirspaceViewModel.MapViewport)? = null,
    onUserModifiedGeometry: (() -> Unit)? = null,
    showAttribution: Boolean = false,
    attributionTopMargin: Dp = 8.dp,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Pixel values are worked out again on every recomposition, so a change in density or margins
    // takes effect.
    val bottomPaddingPx = with(density) { bottomPadding.toPx() }.toDouble()
    val startPaddingPx = with(density) { startPadding.toPx() }.toDouble()
    val endPaddingPx = with(density) { endPadding.toPx() }.toDouble()

    val mapView = rememberMapboxViewWithLifecycle()

    val annotations = mapView.annotations
    // Each manager is rebuilt only when the annotations plugin instance changes. Polygons use a
    // fixed layer id so other code can find that layer.
    val polygonAnnotationManager = remember(annotations) {
        val annotations = mapView.annotations
        annotations.createPolygonAnnotationManager(
            config = AnnotationConfig(layerId = "laanc-polygon-layer")
        )
    }
    val polylineAnnotationManager = remember(annotations) {
        val annotations = mapView.annotations
        annotations.createPolylineAnnotationManager()
    }
    val pointAnnotationManager = remember(annotations) {
        val annotations = mapView.annotations
        annotations.createPointAnnotationManager()
    }

    val pointAnnotation = remember { mutableListOf<PointAnnotation>() }
    val lastClickListenerRef = remember { LastClickListenerRef() }

    // Keyed on the view, the style URI and visibility, so changing the style or hiding and showing
    // the map resets this to false and the effect below loads the style again. Not saved: a
    // recreated activity has a new view, whose style must load again.
    val (mapInitialized, setMapInitialized) = remember(
        mapView, savedMapboxStyle, isVisible
    ) { mutableStateOf(false) }

    // Mutable holders remembered across recompositions (not saved across process restarts).
    val isLocationEnabledRef = remember { IsLocationEnabledRef() }
    val needsCameraRestoreRef = remember { NeedsCameraRestoreRef() }

    // Initialize map configuration
    LaunchedEffect(mapView, mapInitialized, mapStatePaused) {
        // A change of mapStatePaused alone reruns the effect but does nothing once the map is
        // initialized.
        if (!mapInitialized) {
            // A new/fresh map is being created, so we might need to restore camera
            needsCameraRestoreRef.value = true // Reset for the new map instance

            mapView.initializeMapForAirspace(
                context = context,
                onUpdateCamera = onUpdateCamera,
                setMapInitialized = setMapInitialized,
                savedMapboxStyle = savedMapboxStyle,
                onCameraChange = onCameraChange,
                showAttribution = showAttribution,
                attributionTopMarginPx = with(density) { attributionTopMargin.toPx() },
            )
        }
    }

    val mapGeometryState = mapState.mapGeometryState

    // Entering starts from 30% opacity, so the map never fades in from fully transparent.
    val enterTransition: EnterTransition = fadeIn(initialAlpha = 0.3f)
    val exitTransition: ExitTransition = fadeOut(targetAlpha = 0.0f)

    AnimatedVisibility(
        visible = mapInitialized,
        enter = enterTransition,
        exit = exitTransition
    ) {
        AirspaceMapContent(
            modifier = modifier,
            state = mapState,
            mapView = mapView,
            isVisible = showPolygons,
            polygonAnnotationManager = polygonAnnotationManager,
            pointAnnotationManager = pointAnnotationManager,
            lastClickListenerRef = lastClickListenerRef,
            scope = scope,
            mapClickEnabled = mapClickEnabled,
            isMoveMode = isMoveMode,
            onUserModifiedGeometry = onUserModifiedGeometry,
            onUpdateMapState = onUpdateMapState,
            polylineAnnotationManager = polylineAnnotationManager,
            onUpdateCamera = onUpdateCamera,
            startPaddingPx = startPaddingPx,
            bottomPaddingPx = bottomPaddingPx,
            endPaddingPx = endPaddingPx,
            trafficController = trafficController,
            consumeTap = consumeTap,
            onTrafficHit = onTrafficHit,
            onMapMiss = onMapMiss,
            mapGeometryState = mapGeometryState,
            mapStatePaused = mapStatePaused,
            needsCameraRestoreRef = needsCameraRestoreRef,
            context = context,
            isLocationEnabledRef = isLocationEnabledRef,
            savedViewport = savedViewport,
            pointAnnotation = pointAnnotation,
        )
    }

    // Attach the traffic layer to the map and tear it down when the map goes away. Runs
    // regardless of mapInitialized, outside the visibility block.
    if (trafficController != null) {
        // Attaches to the current view. The old controller is detached whenever the view or
        // controller changes, and again when the composable leaves.
        DisposableEffect(mapView, trafficController) {
            trafficController.attach(mapView)
            onDispose { trafficController.detach() }
        }
    }

    // Show or hide the location marker through its icon opacity, regardless of mapInitialized.
    // The marker annotation is identified by its `iconImage`.
    LaunchedEffect(pointAnnotationManager, hideLocationMarker, mapState.location) {
        // Hiding sets the opacity to zero and keeps the annotation. Only annotations whose opacity
        // differs are updated, so a rerun with no change makes no update calls.
        val targetOpacity = if (hideLocationMarker) 0.0 else 1.0
        pointAnnotationManager.annotations.forEach { annotation ->
            if (annotation.iconImage == "ad_marker" && annotation.iconOpacity != targetOpacity) {
                annotation.iconOpacity = targetOpacity
                pointAnnotationManager.update(annotation)
            }
        }
    }

    // Clean up map on dispose
    DisposableEffect(mapView) {
        onDispose {
            // Lets a map view created later start uninitialized and run the setup again.
            setMapInitialized(false)
        }
    }
}

@Composable
fun rememberMapboxViewWithLifecycle(): MapView {
    val context = LocalContext.current
    return remember {
        // Created once and kept for the life of the composition. A new context does not replace
        // the view.
        MapView(context, MapInitOptions(context))
    }
}

// Initialize map with all necessary settings
private fun MapView.initializeMapForAirspace(
    context: Context,
    onUpdateCamera: (Point, Double) -> Unit,
    setMapInitialized: (Boolean) -> Unit,
    savedMapboxStyle: String,
    onCameraChange: ((Point, Double) -> Unit)? = null,
    // Shows the attribution and logo at the top end of the map when enabled.
    showAttribution: Boolean = false,
    attributionTopMarginPx: Float = 0f,
) {
    val mapboxMap = getMapboxMap()
    if (mapListenersAdded.put(this, Unit) == null) {
        mapboxMap.addMapLoadErrorListener()
        mapboxMap.addStyleImageMissionListener(context)
    }

    // Report every camera move with its centre and zoom, only when a callback is supplied.
    cameraChangedSubscriptions.remove(this)?.cancel()
    if (onCameraChange != null) {
        Log.d(TAG, "Registering camera-changed reporter")
        // Registered before the style loads, so camera moves are reported from the start, even
        // while the map is still hidden.
        cameraChangedSubscriptions[this] = mapboxMap.subscribeCameraChangedCoalesced { event ->
            onCameraChange(event.cameraState.center, event.cameraState.zoom)
        }
    }

    Log.d(TAG, "loadStyleUri: $savedMapboxStyle")
    mapboxMap.loadStyleUri(savedMapboxStyle) { style ->
        val selectedLocale = LocaleHelper.getCurrentLocale(context)
        style.localizeLabels(selectedLocale.language)

        // Marker images referenced by the annotations
        style.addImageToStyle(context, "ad_marker", R.drawable.ic_marker)
        style.addImageToStyle(context, "ad_control_point", R.drawable.ic_drag_handle)

        initializeMapView()

        // Place the attribution and the Mapbox logo next to each other at the top end,
        // below the given top margin.
        if (showAttribution) {
            // Both are 8dp and 28dp in pixels. At density 2.0 that gives 16px and 56px, so the
            // logo's right margin is 72px and it sits just left of the attribution.
            val safePx = 8f * context.resources.displayMetrics.density
            val oneLogoWidthPx = 28f * context.resources.displayMetrics.density
            attribution.updateSettings {
                enabled = true
                position = Gravity.TOP or Gravity.END
                marginTop = attributionTopMarginPx
                marginRight = safePx
            }
            logo.updateSettings {
                enabled = true
                position = Gravity.TOP or Gravity.END
                marginTop = attributionTopMarginPx
                marginRight = safePx + oneLogoWidthPx
            }
        }

        // Mark as initialized
        setMapInitialized(true)
    }
}

@Composable
private fun AirspaceMapViewPreview(){
    Scaffold { innerPadding ->


    }
}
