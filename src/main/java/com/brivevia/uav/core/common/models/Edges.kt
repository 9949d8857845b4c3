/*
 * Four per-side distances, each defaulting to 0.0 when omitted.
 */
package com.brivevia.uav.core.common.models

data class Edges(
    val start: Double = 0.0,
    val top: Double = 0.0,
    val end: Double = 0.0,
    val bottom: Double = 0.0
)
