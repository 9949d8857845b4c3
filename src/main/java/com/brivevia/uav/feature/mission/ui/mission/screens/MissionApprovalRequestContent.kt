/*
 * Shows a short hint that approval may be requested, then a full-width button that passes the
 * current uiState to onRequestApproval. The button is enabled only while isOnline is true, so no
 * request can be started offline.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.extensions.ApprovalUIState
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ApproverAction

/**
 * Emits a Box, a Spacer and a Button as siblings with no container of its own, so the calling
 * layout decides how they stack.
 */
@Composable
internal fun MissionApprovalRequestContent(
    isOnline: Boolean,
    onRequestApproval: (ApprovalUIState, ApproverAction?, String?) -> Unit,
    uiState: ApprovalUIState
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            text = T(R.string.mission_approval_state_may_request),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Both trailing arguments are null here, so uiState is the only information this button hands
    // to the callback.
    Button(
        onClick = { onRequestApproval(uiState, null, null) },
        modifier = Modifier.fillMaxWidth(),
        enabled = isOnline,
        shape = MaterialTheme.shapes.medium
    ) {
        ApprovalButtonLabel()
    }
}

/**
 * Label of the request-approval button.
 */
@Composable
private fun ApprovalButtonLabel() {
    Text(text = T(R.string.mission_approval_action_request))
}
