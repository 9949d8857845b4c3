/*
 * Requests the feed for the viewport's bounds with the stored adsbEtag; a null ref sends null lat
 * and lon.
 */
package com.brivevia.uav.feature.airspace.traffic

private suspend fun TrafficRepository.fetchAdsbResult(view: TrafficRepository.ViewBox, wait: Boolean, ref: TrafficMath.LatLon?): TracksClient.FeedResult<AdtkDocument> =
    client.fetchAdsb(view.south, view.north, view.west, view.east, adsbEtag, wait, ref?.lat, ref?.lon)
