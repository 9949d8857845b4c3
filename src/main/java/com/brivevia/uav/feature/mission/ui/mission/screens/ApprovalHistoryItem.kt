/*
 * Wraps a list of approval logs as a lazy-list item whose invoke renders them through
 * ApprovalHistoryTimelineSection inside the caller's LazyItemScope.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.models.ApprovalLog

internal class ApprovalHistoryItem(
    private val logs: List<ApprovalLog>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) { with(item) {
        ApprovalHistoryTimelineSection(
            logs = logs
        )
    } }
}
