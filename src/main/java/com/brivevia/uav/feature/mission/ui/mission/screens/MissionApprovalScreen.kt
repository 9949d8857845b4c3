package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R as MissionR
import java.util.Locale

@Composable
private fun translateApprovalMessage(s: String): String {
    // Locale.ROOT keeps lowercasing independent of the device language, for example the Turkish
    // dotted i.
    val normalized = s.lowercase(Locale.ROOT).trim()

    // The first matching branch wins, so the "more info" phrases are checked before the generic
    // approval and rejection words. Text that matches nothing is returned as given, untrimmed and
    // in its original case.
    return when {
        normalized.contains("more info", ignoreCase = true) ||
                normalized.contains("more information", ignoreCase = true) ||
                normalized.contains("requested more", ignoreCase = true) ->
            T(R.string.mission_approval_state_more_info_title)

        normalized.contains("approval requested", ignoreCase = true) ||
                normalized.contains("requested approval", ignoreCase = true) ->
            T(R.string.mission_approval_state_pending_message)

        normalized.contains("rejected", ignoreCase = true) ->
            T(R.string.mission_approval_state_rejected_title)

        normalized.contains("approved", ignoreCase = true) ->
            T(R.string.mission_approval_state_approved_title)

        else -> s
    }
}


@Composable
internal fun ApprovalsRecordsSection(
    imageLoader: ImageLoader,
    records: List<ApprovalRecord>,
    showSectionTitle: Boolean = true
) {
    SectionCard(
        modifier = Modifier.padding(16.dp),
        showCardHeader = showSectionTitle,
        title = T(MissionR.string.mission_approval_records_title),
        headerTrailing = {
            val suffix =
                if (records.size == 1) {
                    T(MissionR.string.mission_approval_record_singular)
                } else {
                    T(MissionR.string.mission_approval_record_plural)
                }

            Text(
                text = "${records.size} $suffix",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            records.forEachIndexed { index, approver ->
                ApproverItem(imageLoader, approver = approver)
                // Dividers go only between records, never after the last one. An empty list draws
                // no rows.
                if (index != records.lastIndex){
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = MaterialTheme.colorScheme.surfaceContainerHighest

                    )
                }
            }
        }
    }
}

@Composable
private fun TimelineCheckMarker(
    markerSize: Dp = 16.dp,
    dotBorderWidth: Dp = 0.5.dp
) {
    val context = LocalContext.current
    val markerColor = MaterialTheme.colorScheme.outline
    // RoundedCornerShape(50) is 50 percent of the size, which makes the marker a circle.
    Box(
        modifier = Modifier
            .size(markerSize)
            .background(color = markerColor, shape = RoundedCornerShape(50))
            .border(width = dotBorderWidth, color = markerColor, shape = RoundedCornerShape(50)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.Circle,
            contentDescription = T(MissionR.string.mission_approval_content_description_timeline_completed),
            modifier = Modifier.size(markerSize * 0.85f),
            tint = markerColor
        )
    }
}
