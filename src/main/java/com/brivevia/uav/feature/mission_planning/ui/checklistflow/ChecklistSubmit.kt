package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.FeatureInitializer
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.helpers.NetworkUtil
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.states.OnlineState
import com.brivevia.uav.feature.mission_planning.ui.uploadEmbeddedChecklistPhotosAndRewriteBody
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** Submit the new checklist; on success report the schema's type and name, then [onSaved]. */
internal suspend fun submitChecklist(
    context: Context,
    formHash: String,
    missionHash: String,
    body: String,
    onSaved: () -> Unit,
    isSaving: MutableState<Boolean>,
    schema: MutableState<ChecklistFormSchema?>,
    onSubmitted: (Int, String) -> Unit
) {
    val delivered = submitNewChecklist(context, formHash, missionHash, body)
    // Cleared on success and failure alike, so a failed submit re-enables Save.
    isSaving.value = false
    if (delivered) {
        // A null schema skips the report but still calls onSaved.
        schema.value?.let { signal ->
            onSubmitted(signal.type, signal.name)
        }
        onSaved()
    }
}

/**
 * Sends a newly filled checklist through the app's checklist submit provider. Online, embedded
 * photos are uploaded first and the body rewritten to their URLs. Returns true when the checklist
 * was sent or queued for sending while offline.
 */
internal suspend fun submitNewChecklist(context: Context, formHash: String, missionHash: String, body: String): Boolean {
    val provider = FeatureInitializer.getChecklistSubmitProvider()
    if (provider == null) {
        Toast.makeText(context, LocalizationHelper.get(context, R.string.checklist_submit_unavailable), Toast.LENGTH_LONG).show()
        return false
    }
    val online = NetworkUtil.getConnectivityStatus(context.applicationContext) == OnlineState.ONLINE
    val sent = if (online) {
        uploadEmbeddedChecklistPhotosAndRewriteBody(body, FeatureInitializer.getChecklistMediaUploader(), context)
    } else {
        body
    }
    // The submission completes even when the screen goes away meanwhile.
    val result = withContext(NonCancellable) { provider.submitChecklist(formHash, missionHash, sent) }
    val outcome = ChecklistSaveOutcome.of(result)
    val message = when (outcome) {
        ChecklistSaveOutcome.SENT -> LocalizationHelper.get(context, R.string.app_checklist_submitted_successfully)
        ChecklistSaveOutcome.QUEUED -> LocalizationHelper.get(context, R.string.app_checklist_offline_saved)
        ChecklistSaveOutcome.NOT_SAVED -> LocalizationHelper.get(context, R.string.checklist_update_failed) +
            ": " + (result.exceptionOrNull()?.message ?: "")
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    return outcome.saved
}
