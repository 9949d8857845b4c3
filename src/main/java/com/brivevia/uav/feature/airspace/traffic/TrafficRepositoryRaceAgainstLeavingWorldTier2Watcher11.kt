package com.brivevia.uav.feature.airspace.traffic

/** Is the viewport one the world tier can't serve? */
internal fun TrafficRepository.isLeavingWorldTier(box: TrafficRepository.ViewBox?): Boolean =
    box != null && !wantsWorldTier(box)
