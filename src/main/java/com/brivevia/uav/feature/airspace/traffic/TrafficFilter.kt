package com.brivevia.uav.feature.airspace.traffic

/**
 * Display filter for live traffic. aircraft/ceiling gate the aircraft layer. Pure predicate over
 * heights in metres; metres → feet is computed locally (1 m = 3.28084 ft).
 */
data class TrafficFilter(
    val aircraftEnabled: Boolean = true,
    val ceiling: TrafficCeiling = TrafficCeiling.ALL,
) {
    /**
     * Show a target at [heightM] metres? With no ceiling every target passes; with a finite
     * ceiling a target without a height is hidden.
     */
    fun allows(heightM: Int?): Boolean {
        if (!aircraftEnabled) return false
        // A null feet value means no ceiling, so even targets without a height pass. 100 m becomes
        // 328.084 ft against cap.
        val cap = ceiling.feet?.toDouble() ?: return true
        // 1 metre = 3.28084 feet.
        return heightM != null && heightM * TrafficMath.FEET_PER_METER <= cap
    }
}
