package com.brivevia.uav.core.common.extensions

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.Edges
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.models.PointAnnotationData
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.toCameraOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader
import kotlin.math.abs
import kotlin.math.max

private const val TAG = "MapboxMapExtensions"

/**
 * Draws the geometry of [mapGeometryState] as polygon and outline annotations.
 * In edit mode the polygon can be dragged when [isMoveMode] is set; otherwise its vertices
 * are shown as draggable point annotations. In view mode nothing is draggable.
 *
 * @param pointManager The [PointAnnotationManager] used for the vertex points.
 * @param polygonManager The [PolygonAnnotationManager] used for the polygon fill.
 * @param polylineManager The [PolylineAnnotationManager] used for the outer boundary line.
 * @param onUpdateMapState Invoked once the annotations have been updated.
 */
fun MapboxMap.addMapGeometry(
    context: Context,
    mapGeometryState: MapGeometryState,
    pointManager: PointAnnotationManager,
    polygonManager: PolygonAnnotationManager,
    polylineManager: PolylineAnnotationManager,
    edgeInsets: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
    padding: Double = 0.0,
    isMoveMode: Boolean = false,
    onUpdateMapState: () -> Unit,
) {
    // A null geometry returns before anything is cleared. Existing annotations stay, and
    // onUpdateMapState is not called.
    val geometry = mapGeometryState.mapGeometry.geometry ?: return
    // This removes any style layer or source whose id contains this text, before annotations are
    // drawn. It also runs when the conversion below yields null.
    clearLayersFor("ad_map_geometry")
    val polygon = geometry.toMapboxPolygon() ?: return

    when (mapGeometryState.geometryMode) {
        MapGeometryState.GeometryMode.View -> {
            pointManager.clearAllPointAnnotations() // View mode never shows point annotations
            val polygonAnnotation = PolygonAnnotationOptions()
                .withPoints(polygon.coordinates())
                .withDraggable(false)
                .withFillColor(ContextCompat.getColor(context, R.color.polygon_inner))
                .withFillOutlineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withFillOpacity(0.3)

            // The state list is cleared together with the manager so it holds only the annotation
            // created below.
            mapGeometryState.polygonAnnotations.clear()
            polygonManager.clearAllPolygonAnnotations()
            val annotation = polygonManager.create(polygonAnnotation)
            mapGeometryState.polygonAnnotations.add(annotation)

            // Returning here skips onUpdateMapState. The new polygon fill is already created, but
            // the earlier outline is still present.
            val outerRing = polygon.outer() ?: return
            // The first vertex is appended so the line returns to its start and the closing edge
            // of the outline is drawn.
            outerRing.coordinates().add(outerRing.coordinates()[0])
            val polygonLine = PolylineAnnotationOptions()
                .withPoints(outerRing.coordinates())
                .withDraggable(false)
                .withLineWidth(3.0)
                .withLineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withLineOpacity(0.6)

            mapGeometryState.polylineAnnotations.clear()
            polylineManager.clearAllPolylineAnnotations()
            mapGeometryState.polylineAnnotations.add(polylineManager.create(polygonLine))
            mapGeometryState.pointAnnotations.clear()
        }

        MapGeometryState.GeometryMode.Edit -> {
            pointManager.clearAllPointAnnotations() // Explicitly clear first
            // Add polygon fill
            val polygonAnnotation = PolygonAnnotationOptions()
                .withPoints(polygon.coordinates())
                .withDraggable(isMoveMode)
                .withFillColor(ContextCompat.getColor(context, R.color.polygon_inner))
                .withFillOutlineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withFillOpacity(0.3)

            mapGeometryState.polygonAnnotations.clear()
            polygonManager.clearAllPolygonAnnotations()
            val annotation = polygonManager.create(polygonAnnotation)
            mapGeometryState.polygonAnnotations.add(annotation)

            // Add outer boundary line
            val outerRing = polygon.outer() ?: return
            outerRing.coordinates().add(outerRing.coordinates()[0])
            val polygonLine = PolylineAnnotationOptions()
                .withPoints(outerRing.coordinates())
                .withDraggable(false)
                .withLineWidth(3.0)
                .withLineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withLineOpacity(0.6)

            mapGeometryState.polylineAnnotations.clear()
            polylineManager.clearAllPolylineAnnotations()
            mapGeometryState.polylineAnnotations.add(polylineManager.create(polygonLine))

            // Cleared on every edit pass and refilled only outside move mode.
            mapGeometryState.pointAnnotations.clear()
            // In move mode the polygon itself is draggable and no vertex handles are created.
            // Otherwise the vertices are the drag targets, so only one of the two can be dragged
            // at a time.
            if (!isMoveMode) {
                mapGeometryState.pointAnnotations.addAll(
                    pointManager.makeDraggable(polygon),
                )
            }
        }

        else -> {
            // For any other mode, only point annotations are cleared; polygon and outline
            // annotations stay as they were.
            pointManager.clearAllPointAnnotations()
        }
    }

    onUpdateMapState()
}

/**
 * Zooms the map camera to fit all points of a given polygon.
 * This function takes into account the provided [edgeInsets] to ensure the polygon
 * is fully visible with appropriate margins from the screen edges.
 * It then animates the camera to this calculated view.
 *
 * @param polygon The geometry whose first ring is used to determine the target camera view.
 * @param edgeInsets The [EdgeInsets] defining the margins around the polygon when fitting the camera.
 * @param onAnimationEnd Called when the camera animation has completed without being cancelled,
 *                       or right away when there is nothing to zoom to.
 */
fun MapboxMap.zoomToFitAll(
    polygon: MapGeometry.FeatureGeometry,
    edgeInsets: EdgeInsets,
    onAnimationEnd: () -> Unit,
) {
    // Null coordinates, a missing first ring, or an empty ring call the callback at once without
    // moving the camera.
    val ring = polygon.coordinates
        ?.getOrNull(0)                               // first polygon ring
        ?.takeIf { it.isNotEmpty() } ?: run {
            // skip zoom if there’s no valid geometry
            onAnimationEnd()
            return
        }

    // Build a Mapbox Point list, dropping any malformed entries
    val points = mutableListOf<Point>()

    ring.forEach { coord ->
        // coord is [lng, lat, (alt)]
        if (coord.size >= 2) {
            // Index 0 is longitude and index 1 latitude; a third altitude value is ignored.
            // Entries with fewer than two values are skipped.
            points += Point.fromLngLat(coord[0], coord[1])
        }
    }

    // The ring held only malformed entries, so there is nothing to fit.
    if (points.isEmpty()) {
        onAnimationEnd()
        return
    }

    // Set by onAnimationCancel. A cancelled Animator reports cancel before end, so onAnimationEnd
    // then skips the callback.
    var isAnimationCancelled = false

    val listener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // The listener is detached at the first end, so the callback runs at most once for
            // this animator.
            animation.removeAllListeners()
            if (!isAnimationCancelled) onAnimationEnd()
        }

        override fun onAnimationCancel(animation: Animator) { isAnimationCancelled = true }
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    // The current camera state is used as the base, so bearing and pitch are kept. A null maxZoom
    // leaves the zoom uncapped.
    cameraForCoordinates(
        coordinates = points,
        camera = cameraState.toCameraOptions(),
        coordinatesPadding = edgeInsets,
        maxZoom = null,
        offset = null,
    ) { cameraOptions ->
        easeTo(
            cameraOptions,
            MapAnimationOptions.Builder().build(),
            listener,
        )
    }
}

fun MapboxMap.setCamTo(
    location: Location,
    zoom: Double? = null,
    edges: Edges,
) {
    // This skips while a flyCamTo or easeCamTo animation is marked in progress, so a plain camera
    // jump does not cut it short. This function does not set the flag itself.
    if (isUserAnimationInProgress()) return
    cameraOptions {
        center(location.toPoint())
        zoom?.let { zoom(it) }
        padding(edges.toEdgeInserts())
    }.let {
        setCamera(it)
    }
}

/**
 * Flies the map camera to the given [location].
 * Each side of [edgeInsets] is raised to at least [padding].
 *
 * @param location The target [Location].
 * @param zoom An optional target zoom level. If null, the current zoom is maintained.
 * @param edgeInsets Padding around the target camera view.
 * @param padding Minimum padding applied to every side.
 */
fun MapboxMap.flyCamTo(
    location: Location,
    zoom: Double? = null,
    edgeInsets: EdgeInsets = EdgeInsets(0.0, 0.0, 50.0, 0.0),
    padding: Double = 0.0,
) {
    Log.d(TAG, "flyCamTo - location: [$location] | zoom: [$zoom]")
    if (!verifyLocationTask("flyCamTo", location)) return
    flyTo(
        cameraOptions {
            // Each side is max(inset, padding). With the default insets (0, 0, 50, 0) and padding
            // 20, the result is top 20, left 20, bottom 50, right 20.
            padding(
                EdgeInsets(
                    max(edgeInsets.top, padding),
                    max(edgeInsets.left, padding),
                    max(edgeInsets.bottom, padding),
                    max(edgeInsets.right, padding),
                ),
            )
            center(location.toPoint())
            // A null zoom leaves zoom unset, so the current zoom level is kept.
            zoom?.let { zoom(it) }
        },
    )
}

/**
 * Smoothly animates the map camera to a new position and zoom level over one second.
 * An initial check ensures that the location is valid and no other user-initiated animation is in progress.
 *
 * @param location The target [Location] to transition the camera to.
 * @param zoom An optional [Double] representing the target zoom level. If null, the current zoom is maintained.
 * @param edgeInsets Optional [EdgeInsets] to define padding around the target camera view.
 */
fun MapboxMap.easeCamTo(
    location: Location,
    zoom: Double? = null,
    edgeInsets: EdgeInsets? = null,
) {
    Log.d(TAG, "easeCamTo - location: [$location] | zoom: [$zoom] | padding: [$edgeInsets]")
    if (!verifyLocationTask("easeCamTo", location)) return
    easeTo(
        cameraOptions = cameraOptions {
            center(location.toPoint())
            zoom?.let { zoom(it) }
            // Null insets leave the camera padding unchanged.
            edgeInsets?.let { padding(it) }
        },
        animationOptions = MapAnimationOptions.mapAnimationOptions { duration(1000) },
    )
}

/**
 * Checks if a given geographic [Location] falls within the current visible bounds of the map camera.
 * This is useful for determining if a point is currently on-screen.
 *
 * @param location The [Location] to check against the visible area.
 * @return `true` if the location is within the visible camera bounds, `false` otherwise.
 */
fun MapboxMap.inVisibleBounds(location: Location): Boolean =
    coordinateBoundsForCamera(cameraState.toCameraOptions()).contains(location.toPoint(), true)
        .also { Log.d(TAG, "inVisibleBounds - location: [$location] | $it") }

/**
 * Removes all map layers and sources whose IDs contain the specified [prefix].
 * This is useful for cleaning up groups of related layers and sources (e.g., all layers for a specific geometry type).
 * Ensure that the [prefix] is specific enough to avoid unintended removal of other map elements.
 *
 * @param prefix The string prefix used to identify which layers and sources to remove.
 */
fun MapboxMap.clearLayersFor(prefix: String) {
    // Retrieve the current Mapbox map style. If null, the function cannot proceed.
    val mapboxMapStyle = getStyle() ?: return

    // Filter existing style layers to find those whose IDs contain the specified prefix.
    mapboxMapStyle.styleLayers.filter { it.id.contains(prefix) }
        // For each identified layer, remove it from the map's style.
        .forEach { mapboxMapStyle.removeStyleLayer(it.id) }

    // Filter existing style sources to find those whose IDs contain the specified prefix.
    mapboxMapStyle.styleSources.filter { it.id.contains(prefix) }
        // For each identified source, remove it from the map's style.
        .forEach { mapboxMapStyle.removeStyleSource(it.id) }
}

/**
 * Updates or creates the source and layers for the geometry of [mapGeometryState],
 * identified by [prefix].
 *
 * @param context The Android [Context], used for resolving resources like colors.
 * @param mapGeometryState The state holding the geometry and its selection status.
 * @param id Number used to build the default [prefix].
 * @param prefix A unique string identifier for the source and layers representing this geometry.
 */
fun MapboxMap.updateMapGeometry(
    context: Context,
    mapGeometryState: MapGeometryState,
    id: Int = 0,
    prefix: String = mapGeometryState.geometryType.name + "-$id",
) {
    // A null geometry, or one that does not convert to a polygon, leaves the current source and
    // layers unchanged. With the default prefix, a type named "T" and id 2 give the prefix "T-2"
    // and the source "T-2-source".
    val geometry = mapGeometryState.mapGeometry.geometry ?: return
    geometry.toMapboxPolygon()?.let { polygon ->
        updateSource(prefix, polygon)
        // The source is created or updated first so that the layers built next can refer to
        // "$prefix-source".
        updateMapGeometryLayers(context, prefix, mapGeometryState)
    }
}

/**
 * Updates or adds specific map layers (fill and line) for a geometry identified by the given `prefix`.
 * This function modifies the appearance of a pre-existing map source based on its selection state.
 *
 * @param context The Android [Context], primarily used for accessing resources like colors.
 * @param prefix A unique string identifier for the map source and its associated layers.
 * @param mapGeometryState The [MapGeometryState] containing details about the geometry,
 *                         including its selection status (`selected`).
 */
fun MapboxMap.updateMapGeometryLayers(
    context: Context,
    prefix: String,
    mapGeometryState: MapGeometryState,
) {
    // Outline and line color: white when selected, otherwise the inner polygon color.
    val fillColor = if (mapGeometryState.selected) {
        ContextCompat.getColor(context, android.R.color.white)
    } else {
        ContextCompat.getColor(context, R.color.polygon_inner)
    }

    // [outline color, fill color], as expected by `createFill`.
    val colors = intArrayOf(fillColor, ContextCompat.getColor(context, R.color.polygon_inner))

    // Get the shadow color for the line, used for visual effects.
    val shadowColor = ContextCompat.getColor(context, R.color.shadow)

    // Create or update the fill layer for the polygon.
    createFill(prefix, mapGeometryState.selected, colors)

    // Create or update the line layer for the polygon outline.
    // Note: The `aboveFill` parameter is set to `true`, ensuring the line is drawn above the fill.
    createLine(prefix, mapGeometryState.selected, fillColor, shadowColor, aboveFill = true)
}

/**
 * Creates and adds or updates a fill layer for a geometry source on the map.
 * The opacity of the fill depends on the selection state.
 *
 * @param prefix A prefix used to form the source ID and the layer ID.
 * Example: "user-areas" would result in a source ID of "user-areas-source"
 * and a layer ID of "user-areas-layer_fill".
 * @param isSelected A boolean indicating whether the feature or geometry associated with this
 * fill is currently selected. This affects the fill opacity.
 * @param strokeAndFill An IntArray containing at least two colors:
 * - `strokeAndFill[0]`: The color for the fill outline.
 * - `strokeAndFill[1]`: The color for the fill itself.
 */
fun MapboxMap.createFill(prefix: String, isSelected: Boolean, strokeAndFill: IntArray) {
    val mapboxMapStyle = getStyle() ?: return
    val sourceId = "$prefix-source"
    val layerId = "$prefix-layer_fill"
    // Adding a layer whose id already exists fails, so any old layer is removed first. The new one
    // is then added at the top of the layer stack.
    fillLayer(layerId, sourceId) {
        fillAntialias(true)
        // Index 1 is the fill and index 0 the outline. The array needs at least two entries.
        fillColor(strokeAndFill[1])
        fillOpacity(if (isSelected) 1.0 else 0.75)
        fillOutlineColor(strokeAndFill[0])
        setDefaultZoom()
    }.also {
        mapboxMapStyle.removeStyleLayer(it.layerId)
    }.apply {
        mapboxMapStyle.addLayer(this)
    }
}

/**
 * Creates and adds a line layer to the map style for a given geometry.
 * The line's width and opacity change based on its highlight state.
 *
 * @param prefix A prefix used to construct the unique ID for the GeoJSON source and the layer.
 * For example, if "myPolygon" is passed, the source ID will be
 * "myPolygon-source" and layer ID "myPolygon-layer_line".
 * @param highlight A boolean indicating whether the line is highlighted.
 * This affects line width and opacity and adds a shadow line.
 * @param fillColor The color of the line.
 * @param shadowColor The color to be used for the line's shadow effect when the line is highlighted.
 * @param aboveFill A boolean indicating whether the line layer should be placed above the fill layer.
 * If true, the layer is added above "$prefix-layer_fill".
 * If false, it's added to the default position (usually on top of all other layers managed by the style).
 * Defaults to false.
 */
fun MapboxMap.createLine(
    prefix: String,
    highlight: Boolean,
    fillColor: Int,
    shadowColor: Int,
    aboveFill: Boolean = false,
) {
    val mapboxMapStyle = getStyle() ?: return
    val sourceId = "$prefix-source"
    val layerId = "$prefix-layer_line"
    lineLayer(layerId, sourceId) {
        lineJoin(LineJoin.MITER)
        lineColor(fillColor)
        lineOpacity(if (highlight) 1.0 else 0.75)
        lineWidth(if (highlight) 6.0 else 3.0)
        setDefaultZoom()
    }.also {
        mapboxMapStyle.removeStyleLayer(it.layerId)
    }.apply {
        if (aboveFill) {
            // The fill layer must already exist for this placement; updateMapGeometryLayers
            // creates it just before.
            mapboxMapStyle.addLayerAbove(this, "$prefix-layer_fill")
        } else {
            mapboxMapStyle.addLayer(this)
        }
    }.also {
        // The shadow is added after the main line because it is placed below "$prefix-layer_line".
        // A line no longer highlighted drops the shadow left from its earlier highlight.
        if (highlight) createLineShadow(prefix, shadowColor)
        else mapboxMapStyle.removeStyleLayer("$prefix-layer_line_inset")
    }
}

/**
 * Creates or updates a visual shadow layer for a line feature on a Mapbox map.
 * The shadow is rendered as a thin, faint line offset from the main line.
 * This newly created or updated shadow layer is then placed below the main line layer.
 *
 * @param prefix A prefix used to construct the unique IDs for the GeoJSON source
 * and the shadow layer. For example, if "myRoad" is passed, the source ID
 * will be "myRoad-source" and layer ID "myRoad-layer_line_inset".
 * This prefix should match the one used for the main line layer.
 * @param shadowColor The color to be used for the shadow line.
 */
fun MapboxMap.createLineShadow(prefix: String, shadowColor: Int) {
    val mapboxMapStyle = getStyle() ?: return
    val sourceId = "$prefix-source"
    val layerId = "$prefix-layer_line_inset"
    lineLayer(layerId, sourceId) {
        lineJoin(LineJoin.MITER)
        lineColor(shadowColor)
        // Offsets the shadow 2 px to one side of the main line.
        lineOffset(2.0)
        lineOpacity(0.15)
        lineWidth(2.0)
        setDefaultZoom()
    }.also {
        mapboxMapStyle.removeStyleLayer(it.layerId)
    }.apply {
        // Requires the main line layer to be present already; createLine calls this only after
        // adding it.
        mapboxMapStyle.addLayerBelow(this, "$prefix-layer_line")
    }
}

/**
 * Adds a new GeoJSON source or updates an existing one on the map style.
 * The geometry of the source is set or updated to the provided `polygon`.
 * The source ID is derived by appending "-source" to the given `prefix`.
 *
 * @param prefix A prefix used to construct the unique ID for the GeoJSON source.
 * For example, if "myPolygon" is passed, the source ID will be "myPolygon-source".
 * @param polygon The [com.mapbox.geojson.Polygon] geometry to be added or updated in the source.
 */
fun MapboxMap.updateSource(prefix: String, polygon: Polygon) {
    val mapboxMapStyle = getStyle() ?: return
    val sourceId = "$prefix-source"
    // An existing source gets its geometry swapped in place, so layers already bound to it keep
    // drawing. Otherwise a new source is added.
    mapboxMapStyle.getSourceAs<GeoJsonSource>(sourceId)
        .also { geoJsonSource ->
            if (geoJsonSource == null) {
                mapboxMapStyle.addSource(
                    geoJsonSource(sourceId) {
                        geometry(polygon)
                    },
                )
            } else {
                geoJsonSource.geometry(polygon)
            }
        }
}

/**
 * Returns whether a camera animation to [location] may start; if so, marks a user animation as in progress.
 */
private fun MapboxMap.verifyLocationTask(tag: String, location: Location): Boolean {
    if (!location.isValid()) {
        Log.w(tag, "Invalid location, skipping")
        return false
    }
    if (isUserAnimationInProgress()) {
        Log.w(tag, "Animation in progress, skipping")
        return false
    }
    // Only the success path sets the flag. Until it is cleared, setCamTo, flyCamTo and easeCamTo
    // all skip their camera moves.
    setUserAnimationInProgress(true)
    return true
}

/**
 * Adds observers for events related to Mapbox style images, specifically `StyleImageMissingEvent`.
 * When an image is requested by an annotation but is not found in the style, this function
 * dynamically adds a default fallback image to the style if a recognized `imageId` is missing.
 *
 * @param context The Android [Context], used for resolving resources and accessing the style.
 */
fun MapboxMap.addStyleImageMissionListener(context: Context) {
    // Only "ad_marker" and "ad_control_point" are supplied on demand; other missing image ids are
    // ignored. "ad_marker" is the fallback icon for KML points.
    subscribeStyleImageMissing {
        style?.let { mapboxMapStyle ->
            when (it.imageId) {
                "ad_marker" ->
                    mapboxMapStyle.addImageToStyle(
                        context,
                        "ad_marker",
                        R.drawable.ic_marker,
                    )

                "ad_control_point" ->
                    mapboxMapStyle.addImageToStyle(
                        context,
                        "ad_control_point",
                        R.drawable.ic_control_point,
                    )
            }
        }
    }
}

/**
 * Adds an observer for `MapLoadingErrorEvent` to log any errors that occur during map loading.
 * This is useful for debugging issues if the map fails to load correctly.
 */
fun MapboxMap.addMapLoadErrorListener() {
    subscribeMapLoadingError {
        Log.w(TAG, it.message)
    }
}

/**
 * Removes all style layers and sources whose IDs start with [idPrefix].
 *
 * @param mapboxMapStyle The style to clean up.
 * @param idPrefix Prefix of the KML layer and source IDs.
 */
private fun clearExistingKmlLayersAndSources(mapboxMapStyle: Style, idPrefix: String) {
    // Matches ids that start with the prefix. Layers are removed before sources, because a source
    // still used by a layer cannot be removed.
    mapboxMapStyle.styleLayers.map { it.id }.filter { it.startsWith(idPrefix) }.forEach {
        Log.d(TAG, "Removing existing KML layer: $it")
        mapboxMapStyle.removeStyleLayer(it)
    }
    mapboxMapStyle.styleSources.map { it.id }.filter { it.startsWith(idPrefix) }.forEach {
        Log.d(TAG, "Removing existing KML source: $it")
        mapboxMapStyle.removeStyleSource(it)
    }
}

/**
 * Parses the KML string to extract styles (for points, lines, polygons) and placemark features (points, lines, polygons).
 * Updates the provided maps and lists with the extracted data.
 *
 * @param kmlString The KML content as a string.
 * @param idPrefix Prefix for generating unique IDs for sources and layers.
 * @param parsedKmlStyles Map to store captured KML style properties, keyed by style ID.
 * @param iconStyleUrls Map to store icon URLs found in IconStyle elements, keyed by style ID.
 * @param styleMapUrlMappings Map to store redirections from 'normal' in a StyleMap to a target StyleID.
 * @param allFeatureCoordinates List to collect all coordinates from KML features for bounding box calculation.
 * @param pointAnnotationDataList List to store extracted PointAnnotationData for map features.
 * @param mapboxMap The Mapbox map instance, needed for adding layers and sources.
 */
private fun parseKmlStylesAndExtractData(
    kmlString: String,
    idPrefix: String,
    parsedKmlStyles: MutableMap<String, MutableMap<String, String>>,
    iconStyleUrls: MutableMap<String, String>,
    styleMapUrlMappings: MutableMap<String, String>,
    allFeatureCoordinates: MutableList<List<Double>>, // For bounding box and zoomToKml
    pointAnnotationDataList: MutableList<PointAnnotationData>,
    mapboxMap: MapboxMap, // Pass MapboxMap for style and layer operations
) {
    try {
        val factory = XmlPullParserFactory.newInstance()
        val xpp = factory.newPullParser()
        xpp.setInput(StringReader(kmlString))
        var eventType = xpp.eventType
        var currentCoordinates: String? = null
        var isPoint = false
        var placemarkName: String? = null
        var placemarkDescription: String? = null

        // Fields for processing features with their styles
        var placemarkSpecificStyleUrl: String? = null

        // For STYLE parsing
        var currentStyleId: String? = null
        var currentStyleProps: MutableMap<String, String>? = null
        var activeStyleMapId: String? = null
        var neededStyleMapKey: String? = null

        var inLineStyle = false
        var inPolyStyle = false
        var inIconStyle = false // For IconStyle elements
        var currentGeometryId = 0

        while (eventType != XmlPullParser.END_DOCUMENT) {
            val tagName: String? = xpp.name?.trim()
            when (eventType) {
                XmlPullParser.START_TAG -> when (tagName) {
                    // PLACEMARK FEATURES
                    "Placemark" -> {
                        // These are reset here so that text read before a placemark starts does
                        // not carry into it. For example, a Document's own name sits at depth 3,
                        // passes the depth check and is read, but is cleared here.
                        placemarkName = null
                        placemarkDescription = null
                        currentCoordinates = null
                        isPoint = false
                        placemarkSpecificStyleUrl = null // Reset for each placemark
                    }

                    "name" -> if (xpp.depth > 2) placemarkName = xpp.nextText()?.trim()
                    "description" -> if (xpp.depth > 2) placemarkDescription = xpp.nextText()?.trim()
                    "coordinates" -> if (currentCoordinates == null) currentCoordinates = xpp.nextText()?.trim()
                    "Point" -> isPoint = true
                    "LineString", "LinearRing", "Polygon" -> isPoint = false

                    // STYLEURL (within a Placemark or a StyleMap Pair)
                    "styleUrl" -> {
                        // nextText() reads the element's text and leaves the parser on its
                        // END_TAG, so the loop's next() steps past that end tag; elements read
                        // this way never reach the END_TAG branch. A value like "#s1" is stored as
                        // "s1".
                        val urlVal = xpp.nextText()?.trim()
                        val styleTargetId = urlVal?.removePrefix("#")
                        // Inside a StyleMap, only the Pair whose key is "normal" records a
                        // redirect from the StyleMap id to its target style; other keys are
                        // ignored. Outside a StyleMap, the styleUrl belongs to the current
                        // placemark.
                        if (activeStyleMapId != null && neededStyleMapKey == "normal" && styleTargetId != null) {
                            styleMapUrlMappings[activeStyleMapId!!] = styleTargetId
                            Log.d(
                                "KML_Parse",
                                "StyleMap: ID '$activeStyleMapId' normal redirects to StyleID '$styleTargetId'",
                            )
                        } else if (activeStyleMapId == null) {
                            placemarkSpecificStyleUrl = styleTargetId
                        }
                    }

                    // STYLE DEFINITIONS
                    "Style" -> {
                        // The props are collected even without an id, but they are kept at the end
                        // tag only when the id is present.
                        currentStyleId = xpp.getAttributeValue(null, "id")
                        currentStyleProps = mutableMapOf()
                    }

                    // LINESTYLE
                    "LineStyle" -> {
                        inLineStyle = true
                    }

                    "width" -> if (inLineStyle && currentStyleProps != null) {
                        currentStyleProps!!["line.width"] = xpp.nextText()?.trim() ?: "1.0"
                    }

                    // POLYSTYLE
                    "PolyStyle" -> {
                        inPolyStyle = true
                    }

                    "fill" -> if (inPolyStyle && currentStyleProps != null) {
                        currentStyleProps!!["poly.fill"] = xpp.nextText()?.trim() ?: "1"
                    }

                    "outline" -> if (inPolyStyle && currentStyleProps != null) {
                        currentStyleProps!!["poly.outline"] = xpp.nextText()?.trim() ?: "1"
                    }

                    // COLOR (can be child of LineStyle or PolyStyle, or Style if LineStyle/PolyStyle not used for it)
                    "color" -> {
                        // A color goes to "line.color" inside LineStyle, to "poly.color" inside
                        // PolyStyle, and to "color" elsewhere in a Style (e.g. IconStyle). Colors
                        // outside any Style are not read.
                        currentStyleProps?.let { props ->
                            val colorVal = xpp.nextText()?.trim()
                            if (colorVal != null) {
                                if (inLineStyle) props["line.color"] = colorVal
                                else if (inPolyStyle) props["poly.color"] = colorVal
                                else props["color"] = colorVal
                            }
                        }
                    }

                    // ICONSTYLE
                    "IconStyle" -> {
                        inIconStyle = true
                    }

                    "href" -> if (inIconStyle && currentStyleId != null) {
                        // An icon URL is recorded only inside an IconStyle of a Style that has an
                        // id. A later href for the same id replaces the earlier one.
                        val styleIdContext = currentStyleId!!
                        val href = xpp.nextText()?.trim()
                        href?.let { url ->
                            iconStyleUrls[styleIdContext] = url
                            Log.d(
                                "KML_Parse",
                                "IconStyle: StyleID '$styleIdContext', Href '$url'",
                            )
                        }
                    }

                    // STYLEMAP
                    "StyleMap" -> {
                        activeStyleMapId = xpp.getAttributeValue(null, "id")
                    }

                    "Pair" -> {
                        // Cleared at each Pair so a key from a previous Pair cannot apply to this
                        // one.
                        neededStyleMapKey = null
                    }

                    "key" -> if (activeStyleMapId != null) {
                        neededStyleMapKey = xpp.nextText()?.trim()
                    }
                }

                XmlPullParser.END_TAG -> when (tagName) {
                    "Placemark" -> {
                        // A placemark without coordinates is dropped.
                        if (currentCoordinates != null) {
                            // Point tuples split on commas. For example, "10.5,20.25,0" gives lng
                            // 10.5 and lat 20.25; the altitude is ignored.
                            val coordParts = currentCoordinates!!.split(",")
                                .mapNotNull { it.toDoubleOrNull() }

                            if (isPoint) {
                                if (coordParts.size >= 2) {
                                    val point = Point.fromLngLat(coordParts[0], coordParts[1])
                                    pointAnnotationDataList.add(
                                        PointAnnotationData(
                                            point = point,
                                            styleId = placemarkSpecificStyleUrl,
                                            name = placemarkName,
                                            description = placemarkDescription,
                                        ),
                                    )
                                    Log.d(
                                        "KML_Parse",
                                        "Placemark Point: '${placemarkName ?: ""}', StyleID: '$placemarkSpecificStyleUrl'",
                                    )
                                }
                            } else { // LineString or Polygon
                                // Line and polygon tuples are separated by whitespace. A tuple is
                                // skipped if it has fewer than two parts or if its longitude or
                                // latitude is not numeric.
                                val points = mutableListOf<Point>()

                                val coordinates: MutableList<MutableList<Point>> = mutableListOf()
                                currentCoordinates!!
                                    .trim()
                                    .split("\\s+".toRegex())
                                    .forEach { coordStr ->
                                        val parts = coordStr.split(",")
                                        if (parts.size >= 2) {
                                            val longitude = parts[0].toDoubleOrNull()
                                            val latitude = parts[1].toDoubleOrNull()
                                            if (longitude != null && latitude != null) {
                                                points.add(Point.fromLngLat(longitude, latitude))
                                            }
                                        }
                                    }
                                // This list holds at most one point list, the one built from the
                                // current coordinates text.
                                if (points.isNotEmpty()) coordinates.add(points)

                                val allLinePoints = coordinates

                                if (allLinePoints.isNotEmpty()) {
                                    processKmlPlacemarkGeometry(
                                        mapboxMap = mapboxMap,
                                        idPrefix = idPrefix,
                                        currentGeometryId = currentGeometryId++,
                                        placemarkName = placemarkName,
                                        coordinatesList = coordinates,
                                        associatedStyleUrl = placemarkSpecificStyleUrl,
                                        parsedKmlStyles = parsedKmlStyles,
                                        allFeatureCoordinates = allFeatureCoordinates,
                                    )
                                }
                            }
                        }
                    }

                    "Style" -> {
                        // A style is stored only when both the id and the props are present.
                        currentStyleId?.let { sId ->
                            currentStyleProps?.let { sProps ->
                                parsedKmlStyles[sId] = sProps
                                Log.d(
                                    "KML_Parse",
                                    "Parsed Style ID '$sId' with props: $sProps",
                                )
                            }
                        }
                        // All style state is reset at the end of each Style, so flags left open by
                        // a malformed Style do not leak into the next one.
                        currentStyleId = null
                        currentStyleProps = null
                        inLineStyle = false
                        inPolyStyle = false
                        inIconStyle = false
                    }

                    "LineStyle" -> inLineStyle = false
                    "PolyStyle" -> inPolyStyle = false
                    "IconStyle" -> {
                        inIconStyle = false
                    }

                    "StyleMap" -> {
                        // After a StyleMap ends, styleUrl elements bind to placemarks again.
                        activeStyleMapId = null
                    }

                    "Pair" -> {
                        neededStyleMapKey = null
                    }
                }
            }
            eventType = xpp.next()
        }
    } catch (e: Exception) {
        // Any parse error stops the pass. Styles, points, coordinates and layers gathered up to
        // that point are kept.
        Log.e(TAG, "Error parsing KML: ${e.message}", e)
    }
}

/**
 * Processes a line or polygon geometry from KML for addition to the map.
 * Creates a GeoJSON source and layers (FillLayer for polygons, LineLayer for lines and polygon outlines)
 * and applies styles from the KML.
 *
 * @param mapboxMap The Mapbox map instance.
 * @param idPrefix Prefix for generating unique IDs.
 * @param currentGeometryId A unique identifier for this geometry part (often incremented per placemark).
 * @param placemarkName Name of the placemark, used for logging.
 * @param coordinatesList The point lists of the geometry; a closed first list is drawn as a polygon.
 * @param associatedStyleUrl The styleUrl from the KML placemark, used to look up styling.
 * @param parsedKmlStyles Map containing all parsed KML styles.
 * @param allFeatureCoordinates List to collect all coordinates for bounding box calculation.
 */
private fun processKmlPlacemarkGeometry(
    mapboxMap: MapboxMap,
    idPrefix: String,
    currentGeometryId: Int,
    placemarkName: String?,
    coordinatesList: List<MutableList<Point>>,
    associatedStyleUrl: String?,
    parsedKmlStyles: Map<String, Map<String, String>>,
    allFeatureCoordinates: MutableList<List<Double>>,
) {
    val mapboxMapStyle = mapboxMap.style ?: return

    val sourceId = "$idPrefix-geometry-$currentGeometryId-source"
    val fillLayerId = "$idPrefix-geometry-$currentGeometryId-fill"
    val lineLayerId = "$idPrefix-geometry-$currentGeometryId-line"

    try {
        // A first list with more than two points whose first and last points are equal is drawn as
        // a polygon; anything else uses the first list as a line. For example, A,B,C,A becomes a
        // polygon, A,B,C becomes a line, and A,B,A counts as a polygon.
        val geometry: CoordinateContainer<*> = if (coordinatesList.isNotEmpty() &&
            coordinatesList.first().size > 2 &&
            coordinatesList.first().first() == coordinatesList.first().last()
        ) {
            Polygon.fromLngLats(coordinatesList)
        } else if (coordinatesList.isNotEmpty()) {
            LineString.fromLngLats(coordinatesList.firstOrNull() ?: emptyList())
        } else return

        val source = geoJsonSource(sourceId) {
            geometry(geometry)
        }
        // The old source is removed first because adding a duplicate source id fails.
        mapboxMapStyle.removeStyleSource(sourceId) // Remove old if exists
        mapboxMapStyle.addSource(source)

        // Collect coordinates for bounding box
        coordinatesList.flatten().forEach { p ->
            allFeatureCoordinates.add(listOf(p.longitude(), p.latitude()))
        }

        val styleProperties: Map<String, String>? =
            associatedStyleUrl?.let { parsedKmlStyles[it] }

        //  Apply Styling based on Geometry Type
        if (geometry is Polygon) {
            // Filled unless poly.fill is exactly "0". A placemark with no known style is filled.
            if (styleProperties?.get("poly.fill")
                    ?.trim() != "0" // Default to filled if not specified
            ) {
                val fillColorStr = styleProperties?.get("poly.color")
                    ?: styleProperties?.get("color")
                    ?: "7F00FF00" // Default semi-transparent green ABGR
                val fillColorInt = kmlColorToRgba(fillColorStr)
                mapboxMapStyle.removeStyleLayer(fillLayerId)
                val fillLayer = fillLayer(fillLayerId, sourceId) {
                    fillColor(fillColorInt)
                    // With the default "7F00FF00", alpha is 0x7F = 127, so the opacity is 127 /
                    // 255 ≈ 0.498.
                    fillOpacity(Color.alpha(fillColorInt) / 255.0) // KML alpha is 00-FF
                }
                mapboxMapStyle.addLayer(fillLayer)
            }
        }
        // Lines always get a line layer. Polygons get one unless poly.outline is exactly "0".
        if (!(geometry is Polygon && styleProperties?.get("poly.outline")
                ?.trim() == "0") // Don't draw outline if poly.outline is 0
        ) {
            val lineColorStr = styleProperties?.get("line.color")
                ?: styleProperties?.get("color")
                ?: "FF000000" // Default black ABGR
            val lineColorInt = kmlColorToRgba(lineColorStr)
            // A missing or non-numeric width falls back to 2.0.
            val lineWidth = styleProperties?.get("line.width")?.toDoubleOrNull() ?: 2.0

            mapboxMapStyle.removeStyleLayer(lineLayerId)
            val lineLayer = lineLayer(lineLayerId, sourceId) {
                lineColor(lineColorInt)
                lineWidth(lineWidth)
                // With the default "FF000000", alpha is 255 and the opacity is 1.0.
                lineOpacity(Color.alpha(lineColorInt) / 255.0)
                lineJoin(LineJoin.ROUND)
            }
            mapboxMapStyle.addLayer(lineLayer)
        }
        Log.d(
            "KML_Geom",
            "Processed ${if (geometry is Polygon) "Polygon" else "LineString"}: ${placemarkName ?: "Unnamed"}, Style: $associatedStyleUrl",
        )
    } catch (e: Exception) {
        // Layers and sources added before the failure stay on the map.
        Log.e(TAG, "Error processing KML geometry for '$placemarkName': ${e.message}", e)
    }
}

/**
 * Launches a coroutine to load custom KML icons and add the KML point annotations to the map.
 *
 * @param context Android Context, used by Coil to load images.
 * @param pointAnnotationDataList List of PointAnnotationData (containing point, name, styleId) to be displayed.
 * @param annotationManager The Mapbox PointAnnotationManager.
 * @param iconStyleMap Map linking KML style IDs to external icon URLs.
 * @param styleMapRedirects Map redirecting StyleMap IDs to target Style IDs.
 * @param mapboxMapStyle The Mapbox map's style, essential for adding custom images.
 * @param onPointAnnotationClick Callback triggered when a point annotation is clicked.
 */
private fun CoroutineScope.launchCreateKmlPointAnnotations(
    context: Context,
    pointAnnotationDataList: List<PointAnnotationData>,
    annotationManager: PointAnnotationManager,
    iconStyleMap: Map<String, String>,
    styleMapRedirects: Map<String, String>,
    mapboxMapStyle: Style,
    onPointAnnotationClick: (PointAnnotationData) -> Unit,
) = launch(Dispatchers.IO) { // Keep IO for Coil and heavy work

    val imageLoader = Coil.imageLoader(context)

    val pointAnnotationOptionsStyleList = mutableListOf<PointAnnotationOptions>()
    val pointAnnotationDataMapForClick = mutableMapOf<String, PointAnnotationData>()

    pointAnnotationDataList.forEachIndexed { index, annotationData ->
        val featureId = annotationData.name ?: index

        var kmlIconUrl: String? = null
        var displayIconImageResName: String? = null // ID of the image in the map style

        var actualStyleIdToUse = annotationData.styleId
        // A StyleMap id is resolved one level to its "normal" style. The target is not looked up
        // again.
        if (annotationData.styleId != null && styleMapRedirects.containsKey(annotationData.styleId)) {
            actualStyleIdToUse = styleMapRedirects[annotationData.styleId]
            Log.d(
                "KML_Icon",
                "Placemark style '${annotationData.styleId}' resolved by StyleMap to '$actualStyleIdToUse'",
            )
        }

        if (actualStyleIdToUse != null) {
            kmlIconUrl = iconStyleMap[actualStyleIdToUse]
            if (kmlIconUrl != null) {
                Log.d(
                    "KML_Icon",
                    "Point '$featureId', Resolved StyleID '$actualStyleIdToUse', IconURL '$kmlIconUrl'",
                )
                // The image id joins the style id with the URL's hash. Points sharing a style and
                // URL reuse one image, and a changed URL gets a new id.
                val potentialImageId = "kml-icon-$actualStyleIdToUse-${kmlIconUrl.hashCode()}"

                val existingImage = withContext(Dispatchers.Main) {
                    mapboxMapStyle.getStyleImage(potentialImageId)
                }

                if (existingImage == null) {
                    try {
                        val request = ImageRequest.Builder(context)
                            .data(kmlIconUrl)
                            .allowHardware(false)
                            .build()
                        val result = imageLoader.execute(request)
                        ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap?.let { loadedBitmap ->
                            withContext(Dispatchers.Main) {
                                mapboxMapStyle.addIconToStyle(
                                    potentialImageId,
                                    loadedBitmap,
                                    false,
                                )
                            }
                            // Set only after the image was added, so a failed load falls back to
                            // "ad_marker".
                            displayIconImageResName = potentialImageId
                            Log.d("KML_Icon", "Loaded and added image for '$potentialImageId'")
                        } ?: Log.w(
                            "KML_Icon",
                            "No icon href found in iconStyleMap for resolved StyleID '$actualStyleIdToUse'",
                        )
                    } catch (e: Exception) {
                        Log.e(
                            "KML_Icon",
                            "Error loading KML icon '$kmlIconUrl': ${e.message}",
                            e,
                        )
                    }
                } else {
                    displayIconImageResName = potentialImageId
                    Log.d("KML_Icon", "Image for '$potentialImageId' already in style.")
                }
            } else {
                Log.w(
                    "KML_Icon",
                    "No icon href found in iconStyleMap for resolved StyleID '$actualStyleIdToUse'",
                )
            }
        } else {
            Log.w(
                "KML_Icon",
                "No styleId or resolvedStyleId for point '$featureId'",
            )
        }

        val options = PointAnnotationOptions()
            .withPoint(annotationData.point)
            .withData(JsonPrimitive("kml_point_$index")) // Unique data for click identification

        if (displayIconImageResName != null) {
            options.withIconImage(displayIconImageResName!!) // Use ID of image added to MapboxStyle
            Log.d(
                "KML_Icon",
                "Using custom icon '$displayIconImageResName' for point '$featureId'",
            )
        } else {
            options.withIconImage("ad_marker") // Fallback to default marker
            Log.d(
                "KML_Icon",
                "Using default icon for point '$featureId' (iconBitmapId was null)",
            )
        }

        pointAnnotationOptionsStyleList.add(options)
        pointAnnotationDataMapForClick["kml_point_$index"] = annotationData
    }

    // Icons are loaded one after another. All annotations are added in one batch on the main
    // thread once every point has been processed.
    withContext(Dispatchers.Main) {
        annotationManager.addPointAnnotations(
            pointAnnotationOptionsStyleList,
            pointAnnotationDataMapForClick,
            onPointAnnotationClick,
        )
    }
}

/**
 * Centers the map on the average of up to 500 coordinate pairs found in the KML string.
 * This provides a quick visual jump to the KML data area.
 *
 * @param kmlString The KML content as a string.
 * @param keepZoom If true, keeps the current map zoom level; otherwise applies at least [minZoom].
 * @param minZoom The minimum zoom level to apply if [keepZoom] is false.
 */
fun MapboxMap.precenterToKml(
    kmlString: String,
    keepZoom: Boolean = true,
    minZoom: Double = 10.0,
) {
    if (kmlString.isBlank()) return

    var pointCount = 0
    var sumLng = 0.0
    var sumLat = 0.0

    // Matches "lng,lat" with an optional ",alt", using plain decimals with no exponent. The whole
    // text is scanned, so any such pair outside a coordinates element also counts. For example,
    // "-122.5,37.25,0" gives lng -122.5 and lat 37.25.
    val pointRe = Regex("""(-?\d+(?:\.\d+)?),(-?\d+(?:\.\d+)?)(?:,-?\d+(?:\.\d+)?)?""")

    // At most 500 matches are read, to bound the work on large files.
    pointRe.findAll(kmlString).take(500).forEach { m ->
        val lng = m.groupValues[1].toDoubleOrNull()
        val lat = m.groupValues[2].toDoubleOrNull()
        if (lng != null && lat != null) {
            pointCount++
            sumLng += lng
            sumLat += lat
        }
    }

    if (pointCount == 0) return // no coordinates to center on

    // A plain mean: (10, 20) and (12, 22) give a center of (11, 21).
    val centerLng = sumLng / pointCount.toDouble()
    val centerLat = sumLat / pointCount.toDouble()

    val camBuilder = CameraOptions.Builder()
        .center(Point.fromLngLat(centerLng, centerLat))

    if (!keepZoom) {
        val currentZoom = this.cameraState.zoom
        // A current zoom of 8 becomes 10, and 14 stays 14. A zoom of 0 or less uses minZoom.
        camBuilder.zoom(if (currentZoom > 0) maxOf(currentZoom, minZoom) else minZoom)
    }

    // The camera jumps without animation.
    setCamera(camBuilder.build())
}

/**
 * Calculates the bounding box of all KML features and point annotations and moves the map camera
 * to fit them, capping the zoom level at 17.5. A single point is shown at zoom 12 or closer.
 *
 * @param allFeatureCoordinates List of coordinates (each as [longitude, latitude]) from all KML features.
 * @param pointAnnotationDataList The KML point annotations to include in the bounds.
 * @param onCompleteAnimation A lambda invoked right before the camera is moved.
 */
private fun MapboxMap.zoomToKmlFeatures(
    allFeatureCoordinates: List<List<Double>>,
    pointAnnotationDataList: List<PointAnnotationData>,
    onCompleteAnimation: () -> Unit,
) {
    // Only [lng, lat] pairs of exactly two values are used.
    val pointsFromFeatures = allFeatureCoordinates
        .asSequence()
        .filter { it.size == 2 }
        .map { coords -> Point.fromLngLat(coords[0], coords[1]) }
        .toList()

    val pointsFromAnnotations = pointAnnotationDataList
        .asSequence()
        .map { it.point }
        .toList()

    // Combine points from KML features and from annotations, dropping duplicates.
    val allPointsToConsider = (pointsFromFeatures + pointsFromAnnotations).toSet().toList()

    if (allPointsToConsider.isEmpty()) {
        onCompleteAnimation()
        return
    }

    val bounds = allPointsToConsider.toCoordinateBounds()
    // Bounds narrower than about 1e-6 degrees are treated as a single point.
    val isSinglePoint = abs(bounds.northeast.latitude() - bounds.southwest.latitude()) < 1e-6 &&
        abs(bounds.northeast.longitude() - bounds.southwest.longitude()) < 1e-6

    // A single point, or points all within 1e-6 degrees of each other, are centered at zoom 12 or
    // closer. For example, a current zoom of 9 becomes 12 and 15 stays 15; NaN becomes 12.
    if (allPointsToConsider.size == 1 || isSinglePoint) {
        val singlePoint = allPointsToConsider.first()
        var cameraBuilder = CameraOptions.Builder()
            .center(singlePoint)
        val currentZoom = cameraState.zoom
        val targetZoom = if (currentZoom.isNaN()) 12.0 else currentZoom.coerceAtLeast(12.0)
        cameraBuilder = cameraBuilder.zoom(targetZoom)
        cameraBuilder = cameraBuilder.padding(EdgeInsets(60.0, 60.0, 60.0, 60.0)) // General padding
        onCompleteAnimation()
        this.setCamera(cameraBuilder.build())
    } else {
        val padding = EdgeInsets(160.0, 160.0, 160.0, 160.0)
        // Fits the bounds with 160 px on each side.
        val newCameraOptions = cameraForCoordinateBounds(bounds, padding)
        val maxAllowedZoom = 17.5
        // Zoom is capped at 17.5, so 19.2 becomes 17.5. When the fit returns no zoom, its options
        // are used unchanged.
        val finalCameraOptions = newCameraOptions.zoom?.let { currentZoom ->
            CameraOptions.Builder()
                .center(newCameraOptions.center)
                .zoom(currentZoom.coerceAtMost(maxAllowedZoom))
                .padding(newCameraOptions.padding)
                .pitch(newCameraOptions.pitch)
                .bearing(newCameraOptions.bearing)
                .build()
        } ?: newCameraOptions

        onCompleteAnimation()
        this.setCamera(finalCameraOptions)
    }
}

/**
 * Adds KML geometry to the Mapbox map.
 * It parses the KML, adds styled polygons and polylines, adds point annotations
 * and moves the camera to fit the features.
 *
 * @param context Android Context needed for Coil and resources.
 * @param mapState The current state of the map, containing the KML string.
 * @param idPrefix Prefix for generating unique IDs for sources and layers.
 * @param pointManager The Mapbox PointAnnotationManager for KML point features.
 * @param mapView The map view.
 * @param onAnnotationClick Callback for when a point annotation is clicked.
 * @param onUpdateMapState Callback to update the view's map state (e.g., isMapLoading).
 */
suspend fun MapboxMap.addKmlGeometry(
    context: Context,
    mapState: MapState,
    idPrefix: String = "kml",
    pointManager: PointAnnotationManager,
    mapView: MapView,
    onAnnotationClick: (PointAnnotationData) -> Unit,
    onUpdateMapState: () -> Unit,
) = coroutineScope {
    // Ensure map style is loaded before proceeding
    val currentMapStyle = this@addKmlGeometry.style
    // The callback still runs, so the caller can leave its loading state even though nothing was
    // drawn.
    if (currentMapStyle == null || !currentMapStyle.isValid()) {
        Log.w(TAG, "addKmlGeometry: Style not loaded or available yet.")
        onUpdateMapState()
        return@coroutineScope
    }

    // 1. Clean up previous KML elements
    clearExistingKmlLayersAndSources(currentMapStyle, idPrefix)
    // This deletes every annotation on this manager, not only those that came from KML.
    pointManager.deleteAll()

    // Data structures for parsed KML content
    val parsedKmlStyles = mutableMapOf<String, MutableMap<String, String>>()
    val iconStyleHrefs = mutableMapOf<String, String>() // styleId (KML <Style> id) -> icon URL
    val styleMapRedirects = mutableMapOf<String, String>() // StyleMap id -> target Style id

    val allFeatureCoordinates = mutableListOf<List<Double>>()
    val extractedPointAnnotationData = mutableListOf<PointAnnotationData>()

    //  Parse KML String (Styles and Data Extraction)
    parseKmlStylesAndExtractData(
        kmlString = mapState.kmlString ?: "",
        idPrefix = idPrefix,
        parsedKmlStyles = parsedKmlStyles,
        iconStyleUrls = iconStyleHrefs, // Populate this for point icons
        styleMapUrlMappings = styleMapRedirects, // Populate this for styleMap resolution
        allFeatureCoordinates = allFeatureCoordinates,
        pointAnnotationDataList = extractedPointAnnotationData, // Populate this for points
        mapboxMap = this@addKmlGeometry,
    )

    //  Launch coroutine to create KML Point Annotations from extracted data (handles icons)
    launchCreateKmlPointAnnotations(
        context = context,
        pointAnnotationDataList = extractedPointAnnotationData,
        annotationManager = pointManager,
        iconStyleMap = iconStyleHrefs,
        styleMapRedirects = styleMapRedirects,
        mapboxMapStyle = currentMapStyle,
        onPointAnnotationClick = onAnnotationClick,
    ).join() // Wait for point annotations to be added

    //  Zoom to KML Feature Bounds
    zoomToKmlFeatures(
        allFeatureCoordinates = allFeatureCoordinates,
        pointAnnotationDataList = extractedPointAnnotationData,
        onCompleteAnimation = onUpdateMapState,
    )
}

/**
 * Loads a Bitmap image from a given URL using the Coil image loading library.
 *
 * @param context The Android Context, used by Coil.
 * @param imageUrl The URL of the image to load.
 * @return The loaded [Bitmap], or null if loading fails.
 */
suspend fun loadBitmapFromUrl(context: Context, imageUrl: String): Bitmap? {
    return try {
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false) // Request a software bitmap
            .build()

        val result = imageLoader.execute(request)

        if (result is SuccessResult) {
            val drawable = result.drawable
            (drawable as? BitmapDrawable)?.bitmap
        } else {
            // Error loading image, result could be ErrorResult
            null
        }
    } catch (e: Exception) {
        Log.e(TAG, "Error loading bitmap from URL '$imageUrl': ${e.message}", e)
        null
    }
}

/**
 * Converts a KML color string (AABBGGRR or RRGGBB hex format) to an Android color Int (ARGB).
 * Eight-digit KML colors are specified as "aabbggrr" where aa is alpha; six-digit values are read as "rrggbb".
 *
 * @param kmlColor Hex color string (e.g., "ff0000ff" for opaque red, "80ff0000" for semi-transparent blue).
 * @return An [Int] representing the color in ARGB format, or [Color.BLACK] if parsing fails.
 */
fun kmlColorToRgba(kmlColor: String): Int {
    // Remove potential leading '#' if present
    val color = kmlColor.removePrefix("#").trim()

    try {
        // The length is checked after stripping a leading "#" and surrounding whitespace.
        return when (color.length) {
            // Byte order is alpha, blue, green, red. "7f00ff00" gives a = 127, b = 0, g = 255, r =
            // 0, which is green at about half opacity.
            8 -> { // Expected format: AABBGGRR (Alpha, Blue, Green, Red)
                val a = color.substring(0, 2).toInt(16)
                val b = color.substring(2, 4).toInt(16)
                val g = color.substring(4, 6).toInt(16)
                val r = color.substring(6, 8).toInt(16)
                Color.argb(a, r, g, b) // Convert to ARGB for Android
            }

            // Six digits are read in red, green, blue order, the reverse of the color bytes in the
            // eight-digit form. "00ff00" is opaque green.
            6 -> { // Read as RRGGBB (Red, Green, Blue) - alpha defaults to opaque
                val r = color.substring(0, 2).toInt(16)
                val g = color.substring(2, 4).toInt(16)
                val b = color.substring(4, 6).toInt(16)
                Color.argb(255, r, g, b) // Default alpha to fully opaque
            }

            else -> {
                Log.w(
                    TAG,
                    "Invalid KML color format: '$kmlColor'. Expected 6 or 8 hex chars.",
                )
                Color.BLACK // Default to opaque black on error
            }
        }
    } catch (e: NumberFormatException) {
        Log.e(
            TAG,
            "Error parsing KML color string '$kmlColor': ${e.message}",
            e,
        )
        return Color.BLACK // Default to opaque black on parsing error
    }
}

/**
 * Extension function to calculate the [CoordinateBounds] for a list of Mapbox [Point]s.
 * @receiver List<Point> The list of points for which to calculate bounds.
 * @return [CoordinateBounds] The calculated bounding box.
 */
private fun List<Point>.toCoordinateBounds(): CoordinateBounds {
    // An empty list would leave the infinities in place; callers check for points first. Points
    // (1, 5) and (3, 2) give southwest (1, 2) and northeast (3, 5).
    var minLng = Double.POSITIVE_INFINITY
    var minLat = Double.POSITIVE_INFINITY
    var maxLng = Double.NEGATIVE_INFINITY
    var maxLat = Double.NEGATIVE_INFINITY

    forEach { point ->
        if (point.longitude() < minLng) minLng = point.longitude()
        if (point.longitude() > maxLng) maxLng = point.longitude()
        if (point.latitude() < minLat) minLat = point.latitude()
        if (point.latitude() > maxLat) maxLat = point.latitude()
    }
    return CoordinateBounds(Point.fromLngLat(minLng, minLat), Point.fromLngLat(maxLng, maxLat))
}
