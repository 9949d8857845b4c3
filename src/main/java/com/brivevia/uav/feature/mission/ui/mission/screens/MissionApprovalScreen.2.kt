package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.extensions.toPrettyHistoryString
import com.brivevia.uav.core.common.models.ApprovalLog
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState

@Composable
fun ApprovalHistoryTimelineSection(
    logs: List<ApprovalLog>,
) {
    // Newest first
    val sortedLogs = logs.sortedByDescending { it.epoch }

    // The gutter is as wide as both markers, so they fill it, and the 2dp rail is centred under
    // them.
    val gutterWidth = 16.dp
    val railWidth = 2.dp
    val railColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.20f)
    val newestDotSize = 16.dp
    val checkMarkerSize = 16.dp
    val context = LocalContext.current

    // With no logs the title is empty and only the empty state shows. The check on logs matches
    // the check on sortedLogs, since sorting keeps the size.
    SectionCard(
        if (logs.isEmpty()) "" else T(R.string.mission_approval_timeline_title),
        Modifier.padding(16.dp),
        true,
        false,
        null,
    ) {
        if (sortedLogs.isEmpty()) {
            MissionsEmptyState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                icon = painterResource(R.drawable.approval),
                message = T(R.string.mission_approval_timeline_empty),
            )
            // This exits only the card's content lambda, so the card itself still renders around
            // the empty state.
            return@SectionCard
        }

        Column(Modifier.wrapContentSize()) {
            // The row uses IntrinsicSize.Min height, so the rail column stretches to the height of
            // the text beside it and adjacent rail segments meet.
            sortedLogs.forEachIndexed { idx, item ->

                Row(
                    Modifier
                        .wrapContentSize()
                        .height(IntrinsicSize.Min)
                ) {
                    // Left rail: lines above and below the marker
                    Column(
                        modifier = Modifier
                            .width(gutterWidth),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A single entry is both first and last, so it shows only the dot with no
                        // rail lines.
                        val isFirst = idx == 0
                        val isLast = idx == sortedLogs.lastIndex

                        // Top line (none above the first item)
                        Box(
                            Modifier
                                .width(railWidth)
                                .weight(1f)
                                .background(if (isFirst) Color.Transparent else railColor)
                        )

                        // Marker
                        if (isFirst) {
                            // Only the newest entry gets a solid primary dot.
                            // RoundedCornerShape(50) is 50 percent, which makes it a circle.
                            Box(
                                Modifier
                                    .size(newestDotSize)
                                    .clip(RoundedCornerShape(50))
                                    .background(MaterialTheme.colorScheme.primary)
                            )
                        } else {
                            // Every older entry shows the check marker instead of the dot.
                            TimelineCheckMarker(size = checkMarkerSize, borderW = 1.5.dp)
                        }

                        // Bottom line (none below the last item)
                        Box(
                            Modifier
                                .width(railWidth)
                                .fillMaxHeight()
                                .background(if (isLast) Color.Transparent else railColor)
                        )
                    }

                    // Right content
                    Column(
                        Modifier
                            .weight(1f)
                            .padding(start = 8.dp)
                            .padding(bottom = if (idx != sortedLogs.lastIndex) 20.dp else 0.dp)
                    ) {
                        // Removing font padding and trimming above the first line keeps the title
                        // flush with the row top, so it lines up with the marker.
                        Text(
                            translateApprovalMessage(item.message),
                            style = MaterialTheme.typography.titleSmall.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.FirstLineTop,
                                ),
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                        )

                        Spacer(Modifier.height(4.dp))

                        Text(
                            item.epoch.toPrettyHistoryString(),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )


                        // Null, empty or whitespace-only notes add neither the text nor its
                        // spacer.
                        item.notes?.takeIf { it.isNotBlank() }?.let { notes ->
                            Spacer(Modifier.height(4.dp))
                            Text(
                                notes,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TimelineCheckMarker(
    size: Dp = 16.dp,
    borderW: Dp = 1.5.dp,
) {
    val isDark = isSystemInDarkTheme()
    // This follows the system dark setting, not the app's theme.
    val fillColor = if (isDark) SuccessContainerCheckDark else SuccessContainerCheck
    // In dark mode the border matches the fill, so no ring shows. In light mode it matches the
    // icon tint.
    val borderColor = if (isDark) fillColor else SuccessCheck
    val iconTint = if (isDark) SuccessCheckDark else SuccessCheck

    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(fillColor)
            .border(borderW, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.check),
            contentDescription = stringResource(R.string.cd_success),
            tint = iconTint,
            modifier = Modifier.size(size * 0.7f)
        )
    }
}
