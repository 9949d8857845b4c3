/*
 * Holds one Long per checklist phase, each defaulting to 0L when not supplied.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

internal data class ChecklistHubTimestamps(
    val preDeployment: Long = 0L,
    val riskAssessment: Long = 0L,
    val preFlight: Long = 0L,
    val postFlight: Long = 0L,
)
