/*
 * Renders the completed-checklist top bar, whose back, subtitle and actions all switch on the
 * shared readOnly flag. Cancelling edit hands every edit-related state holder to the activity,
 * which decides how to leave edit mode.
 */
package com.brivevia.uav.feature.mission_planning.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.localization.T

@Suppress("DEPRECATION")
internal class CompletedChecklistTopBarContent(
    private val screenTitle: String,
    private val activity: CompletedChecklistActivity,
    private val editable: Boolean,
    private val readOnly: MutableState<Boolean>,
    private val isDirty: MutableState<Boolean>,
    private val showDiscardDialog: MutableState<Boolean>,
    private val editNonce: MutableIntState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While editing, onBack is null, so this bar offers back navigation only in view mode.
        CompactTopAppBar(
            title = screenTitle,
            subtitle = if (!readOnly.value) T(R.string.checklist_viewer_editing) else null,
            onBack = if (readOnly.value) ({ activity.finish() }) else null,
            actions = {
                if (readOnly.value) {
                    if (editable) {
                        // Clearing readOnly enters edit mode, offered only when editable.
                        TextButton(onClick = { readOnly.value = false }) { Text(T(R.string.checklist_viewer_edit_action)) }
                    }
                } else {
                    // requestExitEdit receives the state holders themselves so it can update them.
                    TextButton(onClick = { activity.requestExitEdit(readOnly, isDirty, showDiscardDialog, editNonce) }) { Text(T(R.string.action_cancel)) }
                }
            },
        )
    }
}
