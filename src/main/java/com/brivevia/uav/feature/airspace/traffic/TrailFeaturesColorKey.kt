/*
 * Maps a track id to a colour key via the controller, with the reference ground and point fixed
 * per instance.
 */
package com.brivevia.uav.feature.airspace.traffic

private class TrailFeaturesColorKey(
    private val controller: TrafficLayerController,
    private val refGround: Int?,
    private val refPoint: TrafficMath.LatLon?,
) : (String) -> String{
    override operator fun invoke(id: String): String =
        with(controller) { renderOnceCurrentColorKey(refGround, refPoint, id) }
}
