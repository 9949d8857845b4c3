package com.brivevia.uav.feature.airspace.traffic

/** True when aircraft traffic is enabled in the filter. */
private suspend fun TrafficRepository.isAircraftEnabled(filter: TrafficFilter): Boolean = filter.aircraftEnabled
