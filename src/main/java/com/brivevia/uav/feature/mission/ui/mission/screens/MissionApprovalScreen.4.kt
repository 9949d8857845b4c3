package com.brivevia.uav.feature.mission.ui.mission.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.extensions.ApproverStatus
import com.brivevia.uav.core.common.extensions.toApproverStatus
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.designsystem.ui.theme.seed
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.ParticipantAvatar

@Composable
fun ParticipantCard(imageLoader: ImageLoader, participant: Participant, approvers: List<ApprovalRecord>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.mission_approval_psic_certificate),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )

            // Participant info
            ParticipantItem(imageLoader, participant)

            // Approvers section
            if (approvers.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.mission_approval_info_proposed_approvers),
                        style = MaterialTheme.typography.bodySmall
                    )

                    // This adds to the 12dp column spacing: 12 + 4 + 12 = 28dp between the header
                    // and the first approver.
                    Spacer(modifier = Modifier.height(4.dp))

                    approvers.forEach { approver ->
                        ApproverItem(imageLoader, approver)
                    }
                }
            }
        }
    }
}

@Composable
fun ApproverItem(imageLoader: ImageLoader, approver: ApprovalRecord) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ParticipantAvatar(imageLoader, approver.user)
        Spacer(modifier = Modifier.width(8.dp))
        // Weight gives the name column all the leftover width, so the badge keeps its own width at
        // the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = approver.user.name,
                fontWeight = FontWeight.Bold
            )
            val context = LocalContext.current
            Text(
                text = T(R.string.mission_approval_label_approver),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The localized status is the shown text; the English status only picks the colors.
        ApprovalStatusBadge(approver.status, approver.status_en)
    }
}

/**
 * Shows the localized [status] text; the colors are picked from the English status, when given.
 */
@Composable
fun ApprovalStatusBadge(status: String, statusEn: String? = null) {
    // A null statusEn skips the lookup, so the badge falls back to the neutral colors of the null
    // branch.
    val approverStatus = statusEn?.toApproverStatus()
    // There is no else branch, so every status is listed and a new one needs its own color in both
    // lookups.
    val backgroundColor = when (approverStatus) {
        ApproverStatus.ACCEPTED -> seed.copy(alpha = 0.2f)
        ApproverStatus.REJECTED -> MaterialTheme.colorScheme.errorContainer
        ApproverStatus.REQUEST_INFO -> MaterialTheme.colorScheme.surfaceVariant
        ApproverStatus.PENDING, ApproverStatus.NEW, ApproverStatus.REQUESTED, null ->
            MaterialTheme.colorScheme.surfaceVariant
    }
    val textColor = when (approverStatus) {
        ApproverStatus.ACCEPTED -> seed
        ApproverStatus.REJECTED -> MaterialTheme.colorScheme.error
        ApproverStatus.REQUEST_INFO -> MaterialTheme.colorScheme.onSurfaceVariant
        ApproverStatus.PENDING, ApproverStatus.NEW, ApproverStatus.REQUESTED, null ->
            MaterialTheme.colorScheme.onSurfaceVariant
    }
    Box(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .background(backgroundColor)
            .padding(horizontal = 6.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = status,
            color = textColor,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@SuppressLint("ConfigurationScreenWidthHeight")
fun Modifier.expandable(
    viewModel: MissionApprovalViewModel,
    title: String,
    content: @Composable () -> Unit,
) = composed {
    with(viewModel) {
        // One click sets all three fields together, so the title and content shown come from the
        // same item.
        this@composed.clickable {
            // Marks that the user has clicked at least once; no line here sets it back to false.
            hasInteracted = true
            selectedContent = title
            expandedContent = content
        }
    }
}
