package com.brivevia.uav.feature.airspace.traffic

import android.graphics.Bitmap
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlin.math.roundToInt

/**
 * Applies one computed frame to the map: image registration and the GeoJSON
 * source updates, the follow camera, the selection and prediction-tip screen
 * positions, and the halo opacity.
 */
@Suppress("LongParameterList")
internal suspend fun renderOnceApply(
    controller: TrafficLayerController,
    pendingImages: List<Pair<String, Bitmap>>,
    adsbFeatures: List<Feature>,
    droneFeatures: List<Feature>,
    fovFeatures: List<Feature>,
    worldFeatures: List<Feature>,
    trailFeatures: List<Feature>,
    predFeatures: List<Feature>,
    followDrawn: TrafficMath.LatLon?,
    selectedDrawn: TrafficMath.LatLon?,
    haloOn: Boolean,
    now: Long,
    refPoint: TrafficMath.LatLon?,
    refGround: Int?,
) {
    // With no map view or style, the whole frame is skipped, including the tip and halo updates.
    val style = controller.mapView?.mapboxMapDeprecated?.styleDeprecated ?: return
    // registeredImages records ids per style instance, so a new style object starts with an empty
    // set.
    if (controller.imagesStyle !== style) {
        controller.registeredImages.clear()
        controller.imagesStyle = style
    }
    for ((id, bmp) in pendingImages) {
        // add() returns false for an id already recorded, so each id reaches addImage at most once
        // per style. An id the style already holds is recorded but not re-added.
        if (controller.registeredImages.add(id) && !style.hasStyleImage(id)) {
            style.addImage(id, bmp)
        }
    }
    // Each source gets its full feature list replaced every frame. A source missing from the style
    // is skipped.
    style.getSourceAs<GeoJsonSource>("airdata_adsb")?.featureCollection(FeatureCollection.fromFeatures(adsbFeatures))
    style.getSourceAs<GeoJsonSource>("airdata_drones")?.featureCollection(FeatureCollection.fromFeatures(droneFeatures))
    style.getSourceAs<GeoJsonSource>("airdata_drone_fov")?.featureCollection(FeatureCollection.fromFeatures(fovFeatures))
    style.getSourceAs<GeoJsonSource>("airdata_world")?.featureCollection(FeatureCollection.fromFeatures(worldFeatures))
    style.getSourceAs<GeoJsonSource>("airdata_paths")?.featureCollection(FeatureCollection.fromFeatures(trailFeatures))
    style.getSourceAs<GeoJsonSource>("airdata_adsb_pred")?.featureCollection(FeatureCollection.fromFeatures(predFeatures))

    // The inset is advanced before the camera is set, so the padding uses this frame's value.
    controller.advanceFollowInset()
    followDrawn?.let { fp ->
        controller.mapView?.mapboxMapDeprecated?.setCamera(
            CameraOptions.Builder()
                .center(
                    Point.fromLngLat(
                        fp.lon, fp.lat
                    )
                )
                .padding(EdgeInsets(0.0, 0.0, controller.followInsetPx, 0.0))
                .build()
        )
    }

    // Screen position from the drawn (interpolated) coordinate so the overlay
    // stays over the icon even as it eases between updates.
    controller._selectedScreenPosition.value = selectedDrawn?.let { c ->
        controller.mapView?.mapboxMapDeprecated
            ?.pixelForCoordinate(Point.fromLngLat(c.lon, c.lat))
            ?.let { p -> TrafficLayerController.ScreenPosition(p.x.toFloat(), p.y.toFloat()) }
    }

    // Clear the prediction tip once its track or prediction is gone, or once
    // it has been shown for more than 4 s.
    controller._predictionTip.value?.let { base ->
        val track = controller.repository.aircraft.value[base.trackId]
        val tip = track?.predictions?.firstOrNull { it.secAhead == base.secAhead }
        // For example, a tip shown at 10_000 is stale from now = 14_001.
        val stale = now - controller.predictionTipShownAtMs > 4_000L
        if (track == null || tip == null || stale) {
            controller._predictionTip.value = null
            controller._predictionTipPosition.value = null
        } else {
            // Republish the live height, touchdown flag and slope colour on
            // every tick so they follow the aircraft.
            val refPt = refPoint
            val refGnd = refGround
            // dist is null without a reference point, and that null is passed on to
            // predictedHeightM.
            val dist = refPt?.let { rp -> TrafficMath.distanceM(track.lat, track.lon, rp.lat, rp.lon) }
            val heightM = TrafficMath.predictedHeightM(track, tip.altM, refGnd, dist)
            controller._predictionTip.value = base.copy(
                heightFt = heightM?.times(3.28084)?.roundToInt(),
                // Descending through ground level => this pin is the touchdown
                // point; shown in place of "height now".
                isTouchdown = TrafficDetailBuilder.isTouchdown(track, tip.altM),
                slopeColor = TrafficMath.predictionDotColor(heightM),
            )
            // Position follows the chosen dot.
            controller._predictionTipPosition.value = controller.mapView?.mapboxMapDeprecated
                ?.pixelForCoordinate(
                    Point.fromLngLat(
                        tip.lon, tip.lat
                    )
                )
                ?.let { p -> TrafficLayerController.ScreenPosition(p.x.toFloat(), p.y.toFloat()) }
        }
    }

    // Only touch opacity on change.
    if (haloOn != controller.haloVisible) {
        // The flag is recorded first, so both properties are written only on the tick where haloOn
        // flips.
        controller.haloVisible = haloOn
        style.setStyleLayerProperty(
            "airdata_adsb_halo",
            "circle-opacity",
            Value(if (haloOn) 0.45 else 0.15)
        )
        style.setStyleLayerProperty(
            "airdata_adsb_halo",
            "circle-stroke-opacity",
            Value(if (haloOn) 1.0 else 0.5)
        )
    }
}
