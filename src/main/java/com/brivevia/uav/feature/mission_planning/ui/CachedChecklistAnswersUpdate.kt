package com.brivevia.uav.feature.mission_planning.ui

import com.brivevia.uav.feature.mission.data.MissionRepository
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION")
internal class CachedChecklistAnswersUpdate(
    private val repository: MissionRepository,
    private val mh: String,
    private val submissionId: String,
    private val bareAnswers: Map<String, String>,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Patches the cached checklist answers via
     * [MissionRepository.updateCachedChecklistAnswers]; failures are ignored.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The result is discarded, and runCatching also catches CancellationException, so a
        // cancelled update finishes normally instead of rethrowing.
        runCatching {
            repository.updateCachedChecklistAnswers(
                mh = mh,
                submissionId = submissionId,
                fieldAnswers = bareAnswers,
            )
        }
    }
}
