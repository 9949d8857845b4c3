package com.brivevia.uav.feature.mission_planning.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Persisted form of the checklist state, stored as flat string-to-string maps.
 *
 * @property selections One-of-N picks.
 * @property held       Confirmed answers.
 * @property drafts     Drafts of expandable items.
 */
@JsonClass(generateAdapter = true)
data class PersistedChecklistState(
    @Json(name = "selections") val selections: Map<String, String> = emptyMap(),
    @Json(name = "held") val held: Map<String, String> = emptyMap(),
    @Json(name = "drafts") val drafts: Map<String, String> = emptyMap(),
)
