/*
 * Lazy list item that draws the title of the checklist queue's waiting section.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Composable
private fun LazyItemScope.WaitingSectionItem(state: ChecklistQueueUiState) {
    // Adds 12 dp before the title only when couldNotSend has entries, so with an empty list the
    // title starts with no gap.
    if (state.couldNotSend.isNotEmpty()) Spacer(Modifier.height(12.dp))
    QueueSectionTitle(T(R.string.checklist_queue_waiting), false, "checklistQueue.section.waiting")
}
