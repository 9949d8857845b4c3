package com.brivevia.uav.feature.mission_planning.model

/** Steps of the mission planning flow, each with its navigation route. */
enum class MissionPlanStep(val route: String) {
    OVERVIEW("overview"),
    DETAILS("details"),
    LOCATION("location"),
    PARTICIPANTS("participants"),
    EQUIPMENT("equipment"),
    CHECKLIST("checklist"),
    APPROVALS("approvals"),
    LAANC_PREVIEW("laanc_preview");

    companion object {
        /**
         * Returns the step whose route equals [id], or null when none matches.
         * [OVERVIEW] and [LAANC_PREVIEW] are never returned.
         */
        fun fromCanonicalId(id: String): MissionPlanStep? =
            entries.firstOrNull {
                // The match is exact and case-sensitive. "overview" and "laanc_preview" still give
                // null although routes match.
                it.route == id && it != OVERVIEW && it != LAANC_PREVIEW
            }
    }
}
