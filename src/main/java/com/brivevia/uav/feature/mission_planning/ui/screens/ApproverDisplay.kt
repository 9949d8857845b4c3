package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * Approver as shown on the approvals step. imageUrl is null when no image is given.
 */
internal data class ApproverDisplay(
    val id: String,
    val name: String,
    val email: String,
    val imageUrl: String? = null,
)
