package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.feature.mission.data.MissionRepository
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION")
internal class CachedChecklistAnswersUpdate(
    private val repository: MissionRepository,
    private val mh: String,
    private val submissionId: String,
    private val bareAnswers: Map<String, String>,
) {
    /**
     * Patches the cached checklist answers via
     * [MissionRepository.updateCachedChecklistAnswers]; failures are ignored.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The result is discarded, and runCatching also catches CancellationException, so a
        // cancelled update finishes normally instead of rethrowing.
        runCatching {
            repository.updateCachedChecklistAnswers(
                missionHash = mh,
                submissionId = submissionId,
                answers = bareAnswers,
            )
        }
    }
}

/** Patches the mission's cached answers of [submissionId] with [bareAnswers]; failures are ignored. */
internal suspend fun saveBareAnswers(
    repository: MissionRepository,
    missionHash: String,
    submissionId: String,
    bareAnswers: Map<String, String>,
) {
    runCatching { repository.updateCachedChecklistAnswers(missionHash, submissionId, bareAnswers) }
}
