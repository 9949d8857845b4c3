/*
 * Lazy list item wrapping the send-now footer, passing the queue state and click callback through.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.SendNowItem(state: ChecklistQueueUiState, onSendNow: () -> Unit) {
    SendNowFooter(state, onSendNow)
}
