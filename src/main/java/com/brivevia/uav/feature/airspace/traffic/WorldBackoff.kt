package com.brivevia.uav.feature.airspace.traffic

/**
 * True once [box] is a known view that no longer wants the
 * `world` tier.
 */
private fun TrafficRepository.worldBackoff(box: TrafficRepository.ViewBox?): Boolean =
    box != null && !wantsWorldTier(box)
