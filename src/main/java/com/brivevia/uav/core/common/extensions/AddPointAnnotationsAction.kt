/*
 * Creates a batch of point annotations on a Mapbox manager and registers a click listener that
 * turns a tapped annotation into its PointAnnotationData. The listener reads the annotation's data
 * as a string id and looks it up in the supplied map. Only the public extension function is
 * visible outside the file; it builds the private action and invokes it at once.
 */
package com.brivevia.uav.core.common.extensions

import com.brivevia.uav.core.common.models.PointAnnotationData
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

private class AddPointAnnotationsAction(
    private val pointManager: PointAnnotationManager,
    private val annotationOptionsList: List<PointAnnotationOptions>,
    private val annotationsWithData: Map<String, PointAnnotationData>,
    private val onAnnotationClick: (PointAnnotationData) -> Unit,
) {

    operator fun invoke() {
        // Each call adds one more listener to the manager, so calling this twice on the same
        // manager makes a single tap run the callback twice.
        pointManager.create(annotationOptionsList)

        /** Add click listener */
        pointManager.addClickListener(
            OnPointAnnotationClickListener { pointAnnotation ->
                val id = pointAnnotation.data?.asString ?: return@OnPointAnnotationClickListener false
                // Annotations with no string data, or with an id missing from the map, return
                // false, which reports the click as not handled.
                val data = annotationsWithData[id] ?: return@OnPointAnnotationClickListener false
                onAnnotationClick(data)

                return@OnPointAnnotationClickListener true
            }
        )
    }
}

/**
 * Creates the annotations in one batch and registers a click listener that hands the tapped
 * annotation's [PointAnnotationData] (looked up by the id in its data) to [onAnnotationClick].
 */
fun PointAnnotationManager.addPointAnnotations(
    annotationOptionsList: List<PointAnnotationOptions>,
    annotationsWithData: Map<String, PointAnnotationData>,
    onAnnotationClick: (PointAnnotationData) -> Unit,
) = AddPointAnnotationsAction(this, annotationOptionsList, annotationsWithData, onAnnotationClick)()
