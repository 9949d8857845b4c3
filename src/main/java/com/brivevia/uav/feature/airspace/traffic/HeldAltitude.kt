package com.brivevia.uav.feature.airspace.traffic

/**
 * An aircraft's held altitude.
 *
 * [altM] is the altitude currently shown, [groundM] is the ground elevation (if known), and
 * [atMs] is the timestamp of the value.
 */
data class HeldAltitude(
    val altM: Int,
    val groundM: Int?,
    val atMs: Long,
)
