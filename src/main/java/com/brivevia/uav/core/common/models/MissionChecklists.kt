/*
 * Holds a mission's checklist references in three phase lists, each defaulting to empty when its
 * JSON key is absent, plus a combined view and an emptiness check.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.Json

/** Checklists grouped by mission phase: pre-deployment, risk assessment
 *  and post-mission. */
data class MissionChecklists(
    @Json(name = "predeployment") val predeployment: List<MissionChecklistRef> = emptyList(),
    @Json(name = "riskassessment") val riskassessment: List<MissionChecklistRef> = emptyList(),
    @Json(name = "postmission") val postmission: List<MissionChecklistRef> = emptyList(),
) {
    /**
     * Builds a new list on every read, in pre-deployment, risk assessment, post-mission order, and
     * keeps any duplicates across phases.
     */
    val all: List<MissionChecklistRef>
        get() = predeployment + riskassessment + postmission

    /**
     * True only when all three lists are empty, matching all.isEmpty() without concatenating.
     */
    val isEmpty: Boolean
        get() = predeployment.isEmpty() && riskassessment.isEmpty() && postmission.isEmpty()
}
