/*
 * Extension functions on MapboxMap that move the camera and draw a polygon geometry, either as
 * editable annotations or as style layers fed by a GeoJSON source. The animated moves pass through
 * verifyLocationTask, which sets isUserAnimationInProgress to true. None of these functions sets
 * it back to false, and setCamTo also stops while it is true. Style work keys every id off one
 * prefix: "<prefix>-source" feeds "<prefix>-layer_fill", "<prefix>-layer_line" and
 * "<prefix>-layer_line_inset". Because the line is inserted above the fill and the shadow below
 * the line, the fill must be created first, then the line, then the shadow.
 */
package com.brivevia.uav.feature.airspace.extensions

import android.animation.Animator
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.extensions.toEdgeInserts
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.toPoint
import com.brivevia.uav.core.common.models.Edges
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.feature.airspace.R
import com.brivevia.uav.feature.airspace.clearAllPointAnnotations
import com.brivevia.uav.feature.airspace.clearAllPolygonAnnotations
import com.brivevia.uav.feature.airspace.clearAllPolylineAnnotations
import com.brivevia.uav.feature.airspace.makeDraggable
import com.brivevia.uav.feature.airspace.toMapboxPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toCameraOptions
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.observable.eventdata.StyleImageMissingEventData
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import kotlin.math.max

/**
 * Fits the camera to the first ring of the geometry, reading each coordinate pair as [longitude,
 * latitude]. A null coordinates list skips the whole move. onAnimationEnd runs only when the ease
 * finishes without being cancelled.
 */
fun MapboxMap.zoomToFitAll(
    polygon: MapGeometry.FeatureGeometry,
    edgeInsets: EdgeInsets,
    onAnimationEnd: () -> Unit
) {
    // The listener captures this flag. Android's Animator calls onAnimationEnd after
    // onAnimationCancel as well, so without the flag a cancelled ease would still fire the
    // callback.
    var cancelled = false

    // Only index 0, the outer ring, is fitted. Any further rings are ignored.
    polygon.coordinates
        ?.get(0)
        ?.let { listOfPoint ->

            val locationList = listOfPoint.map { point ->
                com.mapbox.geojson.Point.fromLngLat(point[0], point[1])
            }

            // Derives a center and zoom that keep every ring point inside the given insets.
            val cameraOptions = cameraForCoordinates(
                locationList,
                edgeInsets
            )

            easeTo(
                cameraOptions = cameraOptions,
                animationOptions = MapAnimationOptions.Builder()
                    .animatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Detaches this listener once the animation ends, so no further
                            // animator events reach it.
                            animation.removeAllListeners()

                            if (!cancelled) {
                                onAnimationEnd.invoke()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            cancelled = true
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    .build()
            )

        }
}

/**
 * Jumps straight to the location without animating. A null zoom leaves zoom out of the options.
 * Unlike flyCamTo and easeCamTo, this function only reads isUserAnimationInProgress and never sets
 * it, so it is skipped while another move holds the flag.
 */
fun MapboxMap.setCamTo(
    location: Location,
    zoom: Double? = null,
    edges: Edges
) {
    if (isUserAnimationInProgress) {
        return
    }

    val cameraOptions = CameraOptions.Builder()
        .center(location.toPoint())
        .apply { zoom?.let { zoom(it) } }
        .padding(edges.toEdgeInserts())
        .build()

    setCamera(cameraOptions)
}

/**
 * Each side's inset is the larger of the matching edgeInsets side and padding. For example, the
 * default (top 0, left 0, bottom 50, right 0) with padding 20 gives (20, 20, 50, 20).
 */
fun MapboxMap.flyCamTo(
    location: Location,
    zoom: Double? = null,
    edgeInsets: EdgeInsets = EdgeInsets(0.0, 0.0, 50.0, 0.0),
    padding: Double = 0.0,
) {

    Log.d("MapboxExtensions", "flyCamTo - location: [$location] | zoom: [$zoom]")

    // A true result has already set isUserAnimationInProgress, so the flag is held before flyTo
    // starts.
    if (!verifyLocationTask("flyCamTo", location)) return

    val locationEdgeInsets = EdgeInsets(
        max(edgeInsets.top, padding),
        max(edgeInsets.left, padding),
        max(edgeInsets.bottom, padding),
        max(edgeInsets.right, padding)
    )

    val cameraOptions = CameraOptions.Builder()
        .padding(locationEdgeInsets)
        .center(location.toPoint())
        .apply { zoom?.let { zoom(it) } }
        .build()

    flyTo(cameraOptions)
}

/**
 * Eases to the location over 1000 ms. No padding is set here, unlike flyCamTo.
 */
fun MapboxMap.easeCamTo(
    location: Location,
    zoom: Double? = null
) {
    Log.d("MapboxExtensions", "easeCamTo - location: [$location] | zoom: [$zoom]")

    if (!verifyLocationTask("easeCamTo", location)) return

    val cameraOptions = CameraOptions.Builder()
        .center(location.toPoint())
        .apply { zoom?.let { zoom(it) } }
        .build()

    easeTo(
        cameraOptions,
        MapAnimationOptions.Builder()
            .duration(1_000L)
            .build()
    )
}

/**
 * Builds the bounds visible under the current camera state and reports whether the location lies
 * inside them. The result is logged before it is returned.
 */
fun MapboxMap.inVisibleBounds(
    location: Location
): Boolean {
    val insideBounds = this.coordinateBoundsForCamera(cameraState.toCameraOptions())
        .contains(location.toPoint(), true)

    Log.d("MapboxExtensions", "inVisibleBounds - location: [$location] | $insideBounds")
    return insideBounds
}

/**
 * Gate for the animated moves. The validity check comes first, so an invalid location returns
 * false without touching the flag. A valid location is refused while the flag is true. Otherwise
 * the function sets the flag and returns true, which makes the next call refused until something
 * clears the flag.
 */
private fun MapboxMap.verifyLocationTask(
    tag: String,
    location: Location
): Boolean {
    return when {
        !location.isValid() -> {
            Log.w(tag, "Invalid location, skipping")
            false
        }

        isUserAnimationInProgress -> {
            Log.w(tag, "Animation in progress, skipping")
            false
        }

        else -> {
            isUserAnimationInProgress = true
            true
        }
    }
}

/**
 * Returns without calling onUpdateMapState when the state has no geometry or the geometry cannot
 * be converted. clearLayersFor runs before the conversion, so matching layers and sources are
 * removed even when the conversion then fails.
 */
fun MapboxMap.addMapGeometry(
    context: Context,
    mapGeometryState: MapGeometryState,
    pointManager: PointAnnotationManager,
    polygonManager: PolygonAnnotationManager,
    polylineManager: PolylineAnnotationManager,
    edgeInsets: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
    padding: Double = 0.0,
    onUpdateMapState: () -> Unit
) {
    val polygon = mapGeometryState.mapGeometry.geometry ?: return

    val locationEdgeInsets = EdgeInsets(
        max(edgeInsets.top, padding),
        max(edgeInsets.left, padding),
        max(edgeInsets.bottom, padding),
        max(edgeInsets.right, padding)
    )

    // Removes every style layer and source whose id contains "ad_map_geometry" anywhere.
    clearLayersFor(prefix = "ad_map_geometry")

    val mbPolygon = polygon.toMapboxPolygon() ?: return

    // Edit mode builds a draggable polygon annotation, an outline polyline and the annotations
    // from makeDraggable, and records each of them in the state lists. Every other mode only
    // clears point annotations, leaving polygon and polyline annotations in place.
    when (mapGeometryState.geometryMode) {
        MapGeometryState.GeometryMode.Edit -> {
            clearAllPointAnnotations(pointManager)

            val polygonAnnotationOptions: PolygonAnnotationOptions = PolygonAnnotationOptions()
                .withPoints(mbPolygon.coordinates())
                .withDraggable(true)
                .withFillColor(ContextCompat.getColor(context, R.color.polygon_inner))
                .withFillOutlineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withFillOpacity(0.3)

            // clear() returns Unit, and run on that Unit executes the block, so the state list is
            // emptied, then the manager's polygons are removed, then the new one is created, in
            // that order.
            val polygonAnnotation: PolygonAnnotation? =
                mapGeometryState.polygonAnnotations.clear().run {
                    clearAllPolygonAnnotations(polygonManager)
                    polygonManager.create(polygonAnnotationOptions)
                }

            polygonAnnotation?.let {
                mapGeometryState.polygonAnnotations.add(it)
            }

            // Close the outer ring by repeating its first point
            val outerPoints = mbPolygon.outer()?.apply {
                // If outer() yields null, the function returns here. The outline, the vertex
                // points and onUpdateMapState are then all skipped, while the polygon annotation
                // created above stays on the map.
                coordinates().add(coordinates().first())
            } ?: return

            val polylineAnnotationOptions: PolylineAnnotationOptions?
            polylineAnnotationOptions = PolylineAnnotationOptions()
                .withPoints(outerPoints.coordinates())
                .withDraggable(false)
                .withLineWidth(3.0)
                .withLineColor(ContextCompat.getColor(context, R.color.polygon_outer))
                .withLineOpacity(0.6)

            // Uses the same pattern as the polygon: empty the state list, clear the manager,
            // create one polyline, then record it.
            mapGeometryState.polylineAnnotations.clear().run {
                clearAllPolylineAnnotations(polylineManager)
                polylineManager.create(polylineAnnotationOptions)
            }.let {
                mapGeometryState.polylineAnnotations.add(it)
            }

            // The point list is emptied before refilling, so it holds only the annotations
            // makeDraggable returns for this polygon.
            mapGeometryState.pointAnnotations.clear()

            makeDraggable(
                pointAnnotationManager = pointManager,
                polygon = mbPolygon
            ).forEach {
                mapGeometryState.pointAnnotations.add(it)
            }
        }

        else -> {
            clearAllPointAnnotations(pointManager)
        }
    }

    // Reached only after every early return above has been passed, in either mode.
    onUpdateMapState.invoke()
}

/**
 * The default prefix joins the geometryType name and id. For example, a type named A with id 2
 * gives "A-2", and so the source "A-2-source". The source is written before the layers so they
 * refer to an existing source id. A null or unconvertible geometry changes nothing.
 */
fun MapboxMap.updateMapGeometry(
    context: Context,
    mapGeometryState: MapGeometryState,
    id: Int = 0,
    prefix: String = "${mapGeometryState.geometryType.name}-$id"
) {
    mapGeometryState.mapGeometry.geometry?.also { geometry ->
        geometry.toMapboxPolygon()?.also { polygon ->
            updateSource(prefix, polygon)
            updateMapGeometryLayers(
                context = context,
                prefix = prefix,
                mapGeometryState = mapGeometryState
            )
        }
    }
}

fun MapboxMap.updateMapGeometryLayers(
    context: Context,
    prefix: String,
    mapGeometryState: MapGeometryState
) {
    // A selected geometry gets a white outline. An unselected one uses polygon_inner for both
    // outline and fill, so its edge blends with the fill.
    val lineColor = if (mapGeometryState.selected) {
        ContextCompat.getColor(context, android.R.color.white)
    } else {
        ContextCompat.getColor(context, R.color.polygon_inner)
    }

    val fillColor = ContextCompat.getColor(context, R.color.polygon_inner)

    // createFill reads index 0 as the outline color and index 1 as the fill color.
    val strokeAndFill = intArrayOf(lineColor, fillColor)
    val shadowColor = ContextCompat.getColor(context, R.color.shadow)

    // The fill must exist before createLine, which inserts its layer directly above
    // "<prefix>-layer_fill".
    createFill(
        prefix = prefix,
        isSelected = mapGeometryState.selected,
        strokeAndFill = strokeAndFill,
    )
    createLine(
        prefix = prefix,
        highlight = mapGeometryState.selected,
        lineColor = lineColor,
        shadowColor = shadowColor,
        aboveFill = true
    )
}

/**
 * Replaces the fill layer for the prefix: remove by id, then add on top of the layer stack, so
 * repeated calls leave one layer. Opacity is 1.0 when selected and 0.5 otherwise. Nothing happens
 * while style is null.
 */
fun MapboxMap.createFill(
    prefix: String,
    isSelected: Boolean,
    strokeAndFill: IntArray
) {
    style?.also { style ->

        val sourceId = "${prefix}-source"
        val layerId = "${prefix}-layer_fill"

        FillLayer(
            layerId = layerId,
            sourceId = sourceId
        ).also { fillLayer ->
            fillLayer.fillAntialias(true)
            fillLayer.fillColor(strokeAndFill[1])
            fillLayer.fillOpacity(if (isSelected) 1.0 else 0.5)
            fillLayer.fillOutlineColor(strokeAndFill[0])
            fillLayer.setDefaultZoom()

            style.removeStyleLayer(layerId)
            style.addLayer(fillLayer)
        }
    }
}

/**
 * Replaces the outline layer for the prefix. With aboveFill it is inserted just above
 * "<prefix>-layer_fill", which has to exist already; otherwise it goes on top of the stack.
 * Highlighted lines are 6 wide at full opacity, others 3 wide at 0.75.
 */
fun MapboxMap.createLine(
    prefix: String,
    highlight: Boolean,
    lineColor: Int,
    shadowColor: Int,
    aboveFill: Boolean = false
) {
    style?.also { style ->
        val sourceId = "${prefix}-source"
        val layerId = "${prefix}-layer_line"

        LineLayer(
            layerId = layerId,
            sourceId = sourceId
        ).also { lineLayer ->
            lineLayer.lineJoin(LineJoin.MITER)
            lineLayer.lineColor(lineColor)
            lineLayer.lineOpacity(if (highlight) 1.0 else 0.75)
            lineLayer.lineWidth(if (highlight) 6.0 else 3.0)
            lineLayer.setDefaultZoom()

            style.removeStyleLayer(layerId)

            if (aboveFill) {
                style.addLayerAbove(
                    lineLayer,
                    "${prefix}-layer_fill"
                )
            } else {
                style.addLayer(lineLayer)
            }

            // The shadow is created only after the line is added, because it is positioned
            // relative to the line's id. Turning the highlight off removes any shadow left from an
            // earlier highlighted call.
            if (highlight) {
                createLineShadow(
                    prefix = prefix,
                    shadowColor = shadowColor,
                )
            } else {
                style.removeStyleLayer("${prefix}-layer_line_inset")
            }
        }
    }
}

/**
 * Draws a faint companion line, offset 2, width 2, opacity 0.15, from the same source. It is
 * inserted just below "<prefix>-layer_line", so that layer must already exist. Any earlier shadow
 * with this id is removed first.
 */
fun MapboxMap.createLineShadow(
    prefix: String,
    shadowColor: Int
) {
    style?.also { style ->

        val sourceId = "${prefix}-source"
        val layerId = "${prefix}-layer_line_inset"

        LineLayer(
            layerId = layerId,
            sourceId = sourceId
        ).also { lineLayer ->
            lineLayer.lineJoin(LineJoin.MITER)
            lineLayer.lineColor(shadowColor)
            lineLayer.lineOffset(2.0)
            lineLayer.lineOpacity(0.15)
            lineLayer.lineWidth(2.0)
            lineLayer.setDefaultZoom()

            style.removeStyleLayer(layerId)

            style.addLayerBelow(
                lineLayer,
                "${prefix}-layer_line"
            )
        }
    }
}

/**
 * Keeps exactly one GeoJSON source per prefix. An existing source has its geometry replaced in
 * place; only when none exists is a new source added. The fill, line and shadow layers all read
 * from it.
 */
fun MapboxMap.updateSource(
    prefix: String,
    polygon: Polygon
) {
    style?.also { style ->
        val sourceId = "${prefix}-source"
        style.getSourceAs<GeoJsonSource>(sourceId)
            ?.geometry(polygon)
            ?: run {
                style.addSource(geoJsonSource(sourceId) {
                    geometry(polygon)
                })
            }
    }
}

/**
 * Matches ids by substring, so a prefix also removes any id that contains it in the middle. Layers
 * are removed before sources, so no remaining layer still points at a source being deleted.
 */
fun MapboxMap.clearLayersFor(
    prefix: String
) {
    style?.also { style ->
        style.styleLayers
            .filter { it.id.contains(prefix) }
            .run {
                forEach {
                    style.removeStyleLayer(it.id)
                }
            }
        style.styleSources
            .filter { it.id.contains(prefix) }
            .run {
                forEach {
                    style.removeStyleSource(it.id)
                }
            }
    }
}

/**
 * Supplies the two marker images only when the style asks for them by id. Requests for any other
 * missing image are ignored, and nothing happens while style is null.
 */
fun MapboxMap.addStyleImageMissionListener(context: Context) {
    addOnStyleImageMissingListener(object : OnStyleImageMissingListener {
        override fun onStyleImageMissing(eventData: StyleImageMissingEventData) {
            style?.also { style ->
                when (eventData.id) {
                    "ad_marker" -> style.addImageToStyle(
                        context,
                        "ad_marker",
                        R.drawable.ic_marker
                    )

                    "ad_control_point" -> style.addImageToStyle(
                        context,
                        "ad_control_point",
                        R.drawable.ic_control_point
                    )
                }
            }
        }
    })
}

/**
 * Only logs the error message under "AirspaceMap"; no retry or fallback follows.
 */
fun MapboxMap.addMapLoadErrorListener() {
    addOnMapLoadErrorListener(object : OnMapLoadErrorListener {
        override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
            Log.w("AirspaceMap", eventData.message)
        }
    })
}
