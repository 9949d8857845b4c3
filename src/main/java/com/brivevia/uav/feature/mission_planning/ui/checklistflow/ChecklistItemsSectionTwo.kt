/*
 * Renders one queued checklist card for a lazy list index, taking the item from a fixed list.
 * Retry and delete are bound to that item, and the busy flag comes from the shared state.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

private class ChecklistItemsSectionTwo(
    private val items: List<QueuedChecklistItem>,
    private val state: ChecklistQueueUiState,
    private val onRetry: (QueuedChecklistItem) -> Unit,
    private val onDelete: (QueuedChecklistItem) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Throws if index falls outside items, so the list's item count must equal items.size.
        val item = items[index]
        QueuedChecklistCard(item, state.isBusy, { onRetry(item) }, { onDelete(item) })
    }
}
