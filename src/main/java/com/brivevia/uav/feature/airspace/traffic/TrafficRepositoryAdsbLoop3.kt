package com.brivevia.uav.feature.airspace.traffic

/** True once a viewport is known. */
private suspend fun TrafficRepository.hasViewBox(box: TrafficRepository.ViewBox?): Boolean = box != null
