/*
 * Looks up the stored mission by hash and finds the checklist whose submission id matches the
 * submitted ref. That checklist replaces the current ref only while the screen stays read-only
 * with no optimistic body.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.feature.mission.data.MissionRepository

/**
 * Reloads the submitted ref from the stored mission and shows it while the screen is
 * read-only and holds no optimistic body.
 */
internal suspend fun refreshOptimisticRef(
    submittedRef: MissionChecklistRef,
    missionHash: String?,
    missionRepo: MissionRepository?,
    isReadOnly: MutableState<Boolean>,
    optimisticBody: MutableState<String?>,
    currentRef: MutableState<MissionChecklistRef>,
    editNonce: MutableIntState
) {
    // A blank id, a blank hash or a missing repository ends quietly with no state change.
    val submissionId = submittedRef.submissionId?.takeIf { it.isNotBlank() } ?: return
    val hash = missionHash?.takeIf { it.isNotBlank() } ?: return
    val refreshed = missionRepo ?: return
    // Lookup failures become null instead of propagating.
    val repairedRef = runCatching {
        refreshed.getMissionByHash(hash)?.checklists
            ?.all
            ?.firstOrNull { it.submissionId == submissionId }
    }.getOrNull()
    if (repairedRef != null && isReadOnly.value && optimisticBody.value == null) {
        currentRef.value = repairedRef
        // The nonce bump restarts the form from the repaired ref.
        editNonce.value++
    }
}
