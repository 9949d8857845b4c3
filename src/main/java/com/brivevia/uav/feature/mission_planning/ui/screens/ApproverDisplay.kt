package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * Visible only in this file. imageUrl is null when no image is given.
 */
private data class ApproverDisplay(
    val id: String,
    val name: String,
    val email: String,
    val imageUrl: String? = null,
)
