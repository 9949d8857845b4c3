package com.brivevia.uav.feature.airspace.traffic

/** Fetches the drone's history once. */
private suspend fun TrafficRepository.fetchHistoryForDrone(id: String) {
    fetchHistoryOnce(id, true)
}
