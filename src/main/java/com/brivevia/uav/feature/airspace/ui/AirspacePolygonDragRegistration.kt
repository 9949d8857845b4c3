/*
 * Lets a whole edit polygon be dragged by adding a drag listener to the polygon annotation
 * manager. While it is dragged, the vertex handles are hidden and the new shape is copied into the
 * shared MapGeometryState and its outline polyline. When the drag finishes, the handles are
 * rebuilt unless in move mode, the camera pans to the average of the outer-ring vertices, and a
 * copied MapState with the new geometry, location and current zoom is published. Nothing happens
 * until register is called, and each call adds another listener.
 */
package com.brivevia.uav.feature.airspace.ui

import android.util.Log

import com.brivevia.uav.core.common.extensions.easeCamTo
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.extensions.makeDraggable
import com.brivevia.uav.core.common.extensions.toFeatureGeometry
import com.brivevia.uav.core.common.extensions.toLocation
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.states.inEditMode
import com.brivevia.uav.core.common.states.needsPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPolygonAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

class AirspacePolygonDragRegistration(
    private val mapState: MapState,
    private val geometryState: MapGeometryState,
    private val mapboxMap: MapboxMap,
    private val polygonAnnotationManager: PolygonAnnotationManager,
    private val pointAnnotationManager: PointAnnotationManager,
    private val polylineAnnotationManager: PolylineAnnotationManager,
    private val isMoveMode: Boolean,
    private val startPaddingPx: Double,
    private val bottomPaddingPx: Double,
    private val endPaddingPx: Double,
    private val onUserModifiedGeometry: (() -> Unit)?,
    private val onUpdateMapState: (MapState) -> Unit
) {

    fun register() {
        polygonAnnotationManager.addDragListener(
            object : OnPolygonAnnotationDragListener {

                override fun onAnnotationDrag(annotation: Annotation<*>) {
                    // Each of the three callbacks does nothing outside edit mode or while the map
                    // still needs a polygon.
                    if (!mapState.inEditMode() || mapState.needsPolygon()) {
                        Log.d(
                            "AirspaceMap",
                            "AnnotationManager[POLY]:onAnnotationDrag, exiting; not in edit mode"
                        )
                        return
                    }
                    Log.d("AirspaceMap", "AnnotationManager[POLY]:onAnnotationDrag")

                    annotation as PolygonAnnotation
                    val poly = annotation.geometry

                    // The stored annotation at index 0 takes the dragged geometry and is redrawn
                    // on every drag step, so the shared state follows the finger.
                    geometryState.polygonAnnotations[0].geometry = poly
                    polygonAnnotationManager.update(geometryState.polygonAnnotations.get(0))

                    // The outer ring is used as the outline as it is, with no closing coordinate
                    // appended, unlike the vertex-drag listener.
                    poly.outer()?.let { lineString ->
                        geometryState.polylineAnnotations[0].geometry = lineString
                        polylineAnnotationManager.update(geometryState.polylineAnnotations)
                    }
                }

                override fun onAnnotationDragStarted(annotation: Annotation<*>) {
                    if (!mapState.inEditMode() || mapState.needsPolygon()) {
                        Log.d(
                            "AirspaceMap",
                            "AnnotationManager[POLY]:onAnnotationDragStarted, exiting; not in edit mode"
                        )
                        return
                    }
                    Log.d("AirspaceMap", "AnnotationManager[POLY]:onAnnotationDragStarted")

                    // Handles are made invisible rather than removed. They stay in the list until
                    // the drag finishes, which clears and rebuilds them for the moved polygon.
                    geometryState.pointAnnotations.forEach { pt ->
                        pt.iconOpacity = 0.0
                    }
                    pointAnnotationManager.update(geometryState.pointAnnotations)
                }

                override fun onAnnotationDragFinished(annotation: Annotation<*>) {
                    if (!mapState.inEditMode() || mapState.needsPolygon()) {
                        Log.d(
                            "AirspaceMap",
                            "AnnotationManager[POLY]:onAnnotationDragFinished, exiting; not in edit mode"
                        )
                        return
                    }
                    Log.d("AirspaceMap", "AnnotationManager[POLY]:onAnnotationDragFinished")

                    annotation as PolygonAnnotation
                    val poly = annotation.geometry

                    // In move mode no handles are recreated, so the handle list stays empty after
                    // the drag.
                    geometryState.pointAnnotations.clear()
                    if (!isMoveMode) {
                        geometryState.pointAnnotations.addAll(
                            pointAnnotationManager.makeDraggable(poly)
                        )
                    }

                    // The center is the plain mean of the outer-ring coordinates. If the ring
                    // repeats its first point at the end, as GeoJSON rings do, that point counts
                    // twice. For the square (0,0),(2,0),(2,2),(0,2),(0,0), each sum is 4, so the
                    // center is (0.8, 0.8) rather than (1, 1). An empty or missing ring yields
                    // null.
                    val centerLocation = annotation.geometry.outer()
                        ?.coordinates()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { coords ->
                            val centerLat = coords.sumOf { it.latitude() } / coords.size
                            val centerLon = coords.sumOf { it.longitude() } / coords.size
                            val center: Point = Point.fromLngLat(centerLon, centerLat)

                            // also returns the Location whether or not it is valid, so validity
                            // decides only the camera move, not centerLocation.
                            center.toLocation()?.also {
                                if (it.isValid()) {
                                    // The current zoom is kept, so this only pans. The insets are
                                    // top 0 and then start, bottom and end padding, which leaves
                                    // room for UI on those edges.
                                    mapboxMap.easeCamTo(
                                        it,
                                        mapboxMap.cameraState.zoom,
                                        EdgeInsets(0.0, startPaddingPx, bottomPaddingPx, endPaddingPx)
                                    )
                                } else {
                                    Log.e("LocationExtensions", "Location not valid: $it")
                                }
                            }
                        }

                    val updatedGeometry = poly.toFeatureGeometry()
                    // The modification callback runs before the new state is published.
                    onUserModifiedGeometry?.invoke()

                    onUpdateMapState.invoke(
                        mapState.copy(
                            location = centerLocation ?: mapState.location,
                            zoom = mapboxMap.cameraState.zoom,
                            mapGeometryState = geometryState.copy(
                                mapGeometry = geometryState.mapGeometry.copy(
                                    geometry = updatedGeometry
                                ),
                                refreshGeometry = true
                            )
                        )
                    )
                }
            }
        )
    }
}
