package com.brivevia.uav.feature.airspace.traffic

/**
 * Altitude ceiling for traffic: `ALL` means no limit, every other entry carries the cap in feet.
 */
enum class TrafficCeiling(val feet: Int?) {
    /**
     * Declared from no cap down to the tightest, so ordinals descend.
     */
    ALL(null),
    FT_10000(10_000),
    FT_5000(5_000),
    FT_2000(2_000),
    FT_1000(1_000),
    FT_500(500),
}
