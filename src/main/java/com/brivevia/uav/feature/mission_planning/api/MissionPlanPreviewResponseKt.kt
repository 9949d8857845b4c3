/*
 * Maps an authorization option string to AirspaceState.AuthOption, returning null for null, blank
 * or unrecognised text.
 */
@file:JvmName("MissionPlanPreviewResponseKt")

package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.feature.airspace.models.AirspaceState

fun String?.toAuthOption(): AirspaceState.AuthOption? {
    val raw = this
    if (raw.isNullOrBlank()) return null
    // Only the first character is lowercased, so "AutoAuthorization" and "autoAuthorization" both
    // match but "AUTOAUTHORIZATION" does not.
    val key = raw.replaceFirstChar { it.lowercase() }
    return when (key) {
        "autoAuthorization" -> AirspaceState.AuthOption.AutoAuthorization
        "furtherCoordination" -> AirspaceState.AuthOption.FurtherCoordination
        "notRequired" -> AirspaceState.AuthOption.NotRequired
        "notAvailable" -> AirspaceState.AuthOption.NotAvailable
        else -> null
    }
}
