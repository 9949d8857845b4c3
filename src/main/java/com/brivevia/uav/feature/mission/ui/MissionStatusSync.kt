/*
 * Sends one mission's status and its post-mission checklist hash to the view model's sync, using
 * status_en when it is non-null and status otherwise.
 */
package com.brivevia.uav.feature.mission.ui

import com.brivevia.uav.core.common.models.Mission

class MissionStatusSync(
    private val activity: MissionComposeActivity,
    private val details: Mission
    ) {
    suspend operator fun invoke(): Unit? {
        return sync()
    }

    private suspend fun sync() {
        activity.missionViewModel.syncMissionStatus(details.status_en ?: details.status, details.postMissionChecklistHash)
    }
}
