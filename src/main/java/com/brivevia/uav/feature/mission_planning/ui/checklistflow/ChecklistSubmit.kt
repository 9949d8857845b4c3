package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema

/** Submit the new checklist; on success report the schema's type and name, then [onSaved]. */
internal suspend fun submitChecklist(
    context: Context,
    formHash: String,
    missionHash: String,
    body: String,
    onSaved: () -> Unit,
    isSaving: MutableState<Boolean>,
    schema: MutableState<ChecklistFormSchema?>,
    onSubmitted: (Int, String?) -> Unit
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
