/*
 * Keeps an edit polygon in step with its vertex handles while one handle is dragged. Each drag
 * step moves the dragged handle and its paired partner, rebuilds the polygon from the even-indexed
 * handles and redraws the outline polyline. The finish step pushes the polygon to its manager,
 * calls the modification callback and publishes a copied MapState with the new geometry and the
 * current zoom. Both steps use the mutable lists in MapGeometryState and expect index 0 of the
 * polygon and polyline lists to exist.
 */
package com.brivevia.uav.feature.airspace.ui

import android.util.Log

import com.brivevia.uav.core.common.extensions.toFeatureGeometry
import com.brivevia.uav.core.common.extensions.verticesToPolygon
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.core.common.states.inEditMode
import com.brivevia.uav.core.common.states.needsPolygon
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

class AirspacePointDragListener(
    private val mapState: MapState,
    private val geometryState: MapGeometryState,
    private val mapboxMap: MapboxMap,
    private val pointAnnotationManager: PointAnnotationManager,
    private val polylineAnnotationManager: PolylineAnnotationManager,
    private val polygonAnnotationManager: PolygonAnnotationManager,
    private val onUserModifiedGeometry: (() -> Unit)?,
    private val onUpdateMapState: (MapState) -> Unit,
) : OnPointAnnotationDragListener {

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {
    }

    override fun onAnnotationDrag(annotation: Annotation<*>) {
        // Drags are ignored unless the map is in edit mode and no longer needs a polygon, so
        // handles can't change the shape outside editing.
        if (!mapState.inEditMode() || mapState.needsPolygon()) {
            Log.d("AirspaceMap", "AnnotationManager[POINT]:onAnnotationDrag, exiting; not in edit mode")
            return
        }
        Log.d("AirspaceMap", "AnnotationManager[POINT]:onAnnotationDrag")
        annotation as PointAnnotation
        val newPt = annotation.point
        geometryState.pointAnnotations.find { it.id == annotation.id }?.let { found ->
            pointAnnotationManager.update(found.apply {
                point = newPt
                // Handles are paired by index: 0 with 1, 2 with 3, and so on. Dragging index 3
                // gives 3 - 1 = 2, and dragging index 4 gives 5. An even last handle with no
                // partner gives an out-of-range index, so only it moves.
                geometryState.pointAnnotations.indexOfFirst { it.id == this.id }.let { index ->
                    if (index % 2 == 0) index + 1 else index - 1
                }.let { linkedIndex ->
                    // Points come in pairs (even index with the following odd one); move the partner too
                    if (linkedIndex in geometryState.pointAnnotations.indices) {
                        geometryState.pointAnnotations[linkedIndex].apply {
                            point = newPt
                            pointAnnotationManager.update(this)
                        }
                    }
                }
            })
        }

        // Only one handle per pair becomes a vertex. With six handles, indices 0, 2 and 4 form the
        // polygon, and the odd partners, which share their points, are dropped.
        val verts = geometryState.pointAnnotations.mapIndexedNotNull { index, p ->
            // Filter ignored points
            p.point.takeIf { index % 2 == 0 }
        }
        val updatedPoly = verticesToPolygon(verts)
        // The polygon is changed only in memory here. Its manager is not updated until the drag
        // finishes.
        geometryState.polygonAnnotations[0].geometry = updatedPoly

        val outer = updatedPoly.outer()?.let {
            // The first coordinate is added again at the end of the outer ring's coordinates, so
            // the outline ends where it starts.
            it.coordinates().add(it.coordinates()[0])
            it
        }
        if (outer != null) {
            geometryState.polylineAnnotations[0].geometry = outer
            polylineAnnotationManager.update(geometryState.polylineAnnotations)
        }
    }

    override fun onAnnotationDragFinished(annotation: Annotation<*>) {
        if (!mapState.inEditMode() || mapState.needsPolygon()) {
            Log.d("AirspaceMap", "AnnotationManager[POINT]:onAnnotationDragFinished, exiting; not in edit mode")
            return
        }
        Log.d("AirspaceMap", "AnnotationManager[POINT]:onAnnotationDragFinished")
        // This is the only place the polygon rebuilt during the drag is sent to its manager.
        polygonAnnotationManager.update(geometryState.polygonAnnotations[0])
        onUserModifiedGeometry?.invoke()
        // refreshGeometry is false here, while the polygon-drag finish sets it to true.
        val updatedGeometry = geometryState.polygonAnnotations[0].geometry.toFeatureGeometry()
        onUpdateMapState.invoke(
            mapState.copy(
                zoom = mapboxMap.cameraState.zoom,
                mapGeometryState = geometryState.copy(
                    mapGeometry = geometryState.mapGeometry.copy(
                        geometry = updatedGeometry
                    ),
                    refreshGeometry = false
                )
            )
        )
    }
}
