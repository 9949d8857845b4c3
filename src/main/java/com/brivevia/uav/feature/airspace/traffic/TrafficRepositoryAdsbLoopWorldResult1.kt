/*
 * Requests the world feed, passing the stored worldEtag and the wait flag.
 */
package com.brivevia.uav.feature.airspace.traffic

private suspend fun TrafficRepository.fetchWorldResult(wait: Boolean): TracksClient.FeedResult<AdtwDocument> =
    client.fetchWorld(worldEtag, wait)
