/*
 * Reloads a mission's detail and picks the checklist row with the given submission id. A match
 * replaces the held reference and drops the optimistic body. A miss or a thrown error leaves both
 * untouched.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.feature.mission.data.MissionRepository

/**
 * Re-fetches the [mh] mission detail and swaps [currentRef] to the checklist row
 * whose submission id is [sid].
 */
internal suspend fun refreshChecklist(
    activity: CompletedChecklistActivity,
    missionRepo: MissionRepository,
    mh: String,
    sid: String,
    optimisticBody: MutableState<String?>,
    currentRef: MutableState<MissionChecklistRef>,
    editNonce: MutableIntState,
    isRefreshing: MutableState<Boolean>,
) {
    val wPx = activity.resources.displayMetrics.widthPixels
    // runCatching turns any exception from the fetch into null, so a failure is handled the same
    // as finding no match.
    val refreshed = runCatching {
        val env = missionRepo.getMissionDetail(mh, wPx.toString()).getOrNull()
        env?.data?.checklists?.all?.firstOrNull { it.submissionId == sid }
    }.getOrNull()
    if (refreshed != null) {
        optimisticBody.value = null
        currentRef.value = refreshed
        editNonce.value += 1
    }
    // Cleared on success and failure alike.
    isRefreshing.value = false
}
