/*
 * Renders the Retry and Delete buttons of a queue row as children of an enclosing FlowRow. The
 * caller runs the invoke operator inside a FlowRow content lambda. Both buttons pass only the row
 * id to their callbacks. Their test tags come from ChecklistQueueTags keyed on that id, so tests
 * can reach each row's buttons. The visible button text is fixed, while the given labels become
 * content descriptions.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

/**
 * The trailing Retry + Delete pair of a queue row, rendered as sibling `FlowRow` children.
 * Retry is disabled while [busy]; Delete only reports the row id through [onDelete].
 */
internal class QueuedChecklistCardContent(
    private val busy: Boolean,
    private val item: QueuedChecklistItem,
    private val retryLabel: String,
    private val deleteLabel: String,
    private val onRetry: (String) -> Unit,
    private val onDelete: (String) -> Unit,
) {
    /**
     * Because invoke extends FlowRowScope, it can only be called within FlowRow content, and the
     * two buttons wrap with the row's flow layout.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        // While busy is true the button is disabled, so onRetry is not called. mergeDescendants =
        // false keeps the retryLabel description on the button's own node.
        OutlinedButton(
            onClick = { onRetry(item.id) },
            modifier = Modifier
                .testTag(ChecklistQueueTags.retry(item.id))
                .semantics(mergeDescendants = false) { contentDescription = retryLabel },
            enabled = !busy,
        ) { Text("Retry") }

        // Delete has no enabled flag, so it stays clickable even while busy. It is drawn in the
        // theme's error color.
        TextButton(
            onClick = { onDelete(item.id) },
            modifier = Modifier
                .testTag(ChecklistQueueTags.delete(item.id))
                .semantics(mergeDescendants = false) { contentDescription = deleteLabel },
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) { Text("Delete") }
    }
}
