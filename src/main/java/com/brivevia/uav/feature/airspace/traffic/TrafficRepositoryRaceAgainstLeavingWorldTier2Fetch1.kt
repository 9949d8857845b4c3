/*
 * Invokes request and returns its FeedResult typed only as Any?.
 */
package com.brivevia.uav.feature.airspace.traffic

private suspend fun <T : Any> TrafficRepository.fetchRequest(request: suspend () -> TracksClient.FeedResult<T>): Any? = request()
