package com.brivevia.uav.feature.mission_planning.ui.screens

/**
 * One row in the participants list. [pilotId] is 0 unless set.
 */
internal data class ParticipantDraft(
    val identifier: String = "",
    val name: String = "",
    val role: String = "",
    val pilotId: Int = 0,
)
