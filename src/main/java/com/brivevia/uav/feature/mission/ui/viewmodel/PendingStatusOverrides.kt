package com.brivevia.uav.feature.mission.ui.viewmodel

import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.feature.mission.data.PendingMissionAction

/**
 * Computes the status each mission would have after applying its pending actions.
 * Only missions whose resulting status differs from the current one are included.
 */
internal fun computePendingStatusOverrides(
    pendingActions: List<PendingMissionAction>,
    missions: List<Mission>,
): Map<String, MissionStatus> {
    if (pendingActions.isEmpty()) return emptyMap()

    // Group actions by mission hash
    val actionsByMission = LinkedHashMap<String, MutableList<PendingMissionAction>>()
    for (action in pendingActions) {
        actionsByMission.getOrPut(action.missionHash) { mutableListOf() }.add(action)
    }

    val resultPairs = ArrayList<Pair<String, MissionStatus>>()
    for ((missionHash, actions) in actionsByMission) {
        // Actions for missions absent from the list, or whose status does not parse, produce no
        // override.
        val mission = missions.find { it.missionHash == missionHash } ?: continue
        // status_en is used when present, otherwise status.
        val currentStatus = (mission.status_en ?: mission.status).toMissionStatus() ?: continue

        // Apply each pending action in order; invalid transitions are ignored
        var pendingStatus = currentStatus
        for (action in actions) {
            val nextStatus = MissionStatus.transition(pendingStatus, action.action)
            if (nextStatus != null) {
                pendingStatus = nextStatus
            }
        }

        // Actions that net out to the current status produce no entry, so the map holds only real
        // differences.
        if (pendingStatus != currentStatus) {
            resultPairs.add(missionHash to pendingStatus)
        }
    }

    return resultPairs.toMap()
}
