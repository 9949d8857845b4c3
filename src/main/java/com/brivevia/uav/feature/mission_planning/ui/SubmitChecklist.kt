/*
 * Picks the body to send from the online flag, saves it through updateChecklistResult, then
 * reports the outcome by toast and callback. A failure whose message is exactly "offline" counts
 * as saved and gets its own message.
 */
package com.brivevia.uav.feature.mission_planning.ui

import android.widget.Toast

import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.interfaces.ChecklistSubmitProvider

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Persists the exported checklist body. When **online**, embedded photos are uploaded and
 * the body rewritten before [ChecklistSubmitProvider.updateChecklist].
 * Otherwise the body is sent unchanged.
 */
internal suspend fun submitChecklist(
    activity: CompletedChecklistActivity,
    online: Boolean,
    body: String,
    checklistProvider: ChecklistSubmitProvider,
    formHash: String,
    missionHash: String?,
    sid: String,
    onComplete: (saved: Boolean) -> Unit,
) {
    val safeBody = if (!online) {
        body
    } else {
        uploadEmbeddedChecklistPhotosAndRewriteBody(
            body,
            FeatureInitializer.getChecklistMediaUploader(),
            activity,
        )
    }
    // NonCancellable keeps the update running even if the caller's scope is cancelled mid-save.
    // The photo upload before it has no such guard.
    val result = withContext(NonCancellable) {
        updateChecklistResult(checklistProvider, formHash, missionHash, sid, safeBody)
    }
    // For example, Result.failure(Exception("offline")) gives saved = true, while any other
    // failure, including one with a null message, gives false.
    val saved = result.isSuccess || result.exceptionOrNull()?.message == "offline"
    val msg = when {
        result.isSuccess ->
            LocalizationHelper.get(activity, R.string.checklist_update_success)
        result.exceptionOrNull()?.message == "offline" ->
            LocalizationHelper.get(activity, R.string.app_checklist_offline_saved)
        else ->
            LocalizationHelper.get(activity, R.string.checklist_update_failed) +
                ": " + (result.exceptionOrNull()?.message ?: "")
    }
    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    onComplete(saved)
}
