/*
 * Maps a track id to a nullable coordinate via the controller, with one world list and time fixed
 * per instance.
 */
package com.brivevia.uav.feature.airspace.traffic

private class TrailFeaturesDrawnPosition(
    private val controller: TrafficLayerController,
    private val world: List<WorldTrack>,
    private val now: Long,
) : (String) -> TrafficMath.LatLon?{
    override operator fun invoke(id: String): TrafficMath.LatLon? =
        with(controller) { renderOnceDrawnPosition(world, now, id) }
}
