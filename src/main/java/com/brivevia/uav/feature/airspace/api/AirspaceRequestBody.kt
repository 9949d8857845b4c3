/*
 * Holds the parameters of an airspace query as one immutable value; only device_width must be
 * supplied, and every other field falls back to its default.
 */
package com.brivevia.uav.feature.airspace.api

import com.brivevia.uav.core.common.models.MapGeometry

/**
 * As a data class, two bodies with equal fields compare equal, and copy() can change single
 * fields, such as the time window, while keeping the rest.
 */
data class AirspaceRequestBody(
    val query_type: String? = "shape",
    val laanc_type: String? = null,
    val open_laanc_redirect_url: String = "https://mobile.skylog.example/laanc_redirect",
    val device_width: Int,
    val shape: MapGeometry.FeatureGeometry? = null,
    val center_lat: Double? = null,
    val center_lng: Double? = null,
    val flight_height: Int? = null,
    val start_time_epoch: Long? = null,
    val end_time_epoch: Long? = null
)
