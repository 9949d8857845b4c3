package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider

/** Sends the updated submission body to the provider; a missing mission hash is sent as empty. */
internal suspend fun updateChecklistResult(
    checklistProvider: ChecklistSubmitProvider,
    formHash: String,
    missionHash: String?,
    sid: String,
    body: String,
): Result<Unit> = checklistProvider.updateChecklist(formHash, missionHash.orEmpty(), sid, body)
