package com.brivevia.uav.core.common.models

/**
 * Data model representing a single step in mission planning.
 *
 * @property id Unique identifier for this step.
 * @property required Indicates if this step is mandatory.
 * @property checklistType Optional type of checklist associated with this step.
 * @property checklistId Optional ID of the associated checklist.
 * @property name Display name for UI.
 */
data class MissionPlanningStep(
    val id: String,
    val name: String,
    val required: Boolean,
    val checklistType: String? = null,
    val checklistId: Int? = null
) {
    companion object {
        // Step IDs
        const val ID_DETAILS = "details"
        /**
         * A new step ID must also be added to CANONICAL_IDS, or isCanonical rejects it.
         */
        const val ID_LOCATION = "location"
        const val ID_PARTICIPANTS = "participants"
        const val ID_EQUIPMENT = "equipment"
        const val ID_CHECKLIST = "checklist"
        const val ID_APPROVALS = "approvals"

        // Checklist Types
        const val CHECKLIST_TYPE_RISK_ASSESSMENT = "risk_assessment"
        /**
         * These values belong in checklistType, not in a step id, and are not part of
         * CANONICAL_IDS.
         */
        const val CHECKLIST_TYPE_PRE_FLIGHT = "pre_flight"
        const val CHECKLIST_TYPE_POST_FLIGHT = "post_flight"
        const val CHECKLIST_TYPE_PRE_DEPLOYMENT = "pre_deployment"

        // Helper method to determine if a step ID is one of the canonical steps.
        fun isCanonical(id: String): Boolean {
            // Exact, case-sensitive membership test, so checklist type values such as pre_flight
            // return false.
            return CANONICAL_IDS.contains(id)
        }

        // All canonical IDs that are always valid for reference
        internal val CANONICAL_IDS = setOf(
            ID_DETAILS,
            ID_LOCATION,
            ID_PARTICIPANTS,
            ID_EQUIPMENT,
            ID_CHECKLIST,
            ID_APPROVALS
        )
    }
}
