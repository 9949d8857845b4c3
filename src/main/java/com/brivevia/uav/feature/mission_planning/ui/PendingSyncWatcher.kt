package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.runtime.MutableState

import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider

import kotlinx.coroutines.delay

/**
 * Tracks whether [submissionId] is still waiting in the offline queue, polling every 2.5 s.
 * [justUploaded] is set once the submission leaves the queue during this watch.
 */
internal suspend fun awaitSubmissionSync(
    submissionId: String?,
    pendingSync: MutableState<Boolean>,
    justUploaded: MutableState<Boolean>
) {
    val submitProvider = FeatureInitializer.getChecklistSubmitProvider()
    // With no id or provider there is nothing to watch.
    if (submissionId.isNullOrBlank() || submitProvider == null) {
        pendingSync.value = false
        return
    }
    // If the submission is already gone when the watch starts, justUploaded stays false.
    if (!stillQueued(submitProvider, submissionId)) {
        pendingSync.value = false
        return
    }
    pendingSync.value = true
    // The loop stops on the first false or failed lookup, so a lookup error also ends with
    // justUploaded set.
    while (stillQueued(submitProvider, submissionId)) delay(2500)
    pendingSync.value = false
    justUploaded.value = true
}

/** A failed queue lookup counts as no longer queued. */
private suspend fun stillQueued(provider: ChecklistSubmitProvider, submissionId: String): Boolean =
    runCatching { provider.hasPendingOfflineSubmission(submissionId) }.getOrDefault(false)
