package com.brivevia.uav.feature.airspace.traffic

/**
 * One aircraft photo: the image [src], the [link] to its source page
 * and the [credit] line shown beside it.
 */
data class AircraftPhoto(
    val src: String,
    val link: String,
    val credit: String,
)
