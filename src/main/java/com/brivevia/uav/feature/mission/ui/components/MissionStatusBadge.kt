/*
 * Shows a mission status as one row: a 16 dp icon followed by a short text. The status comes
 * either from a typed MissionStatus or from a raw string passed through toMissionStatus. A when
 * expression with a branch for each listed status then picks the icon and the localized string
 * resource. When neither argument yields a status, an info icon is shown with the caller's label,
 * or with empty text if no label is given. A preview renders the free-label case and then every
 * listed status inside AirDataTheme.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccessTimeFilled
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.GppGood
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.PauseCircle
import androidx.compose.material.icons.rounded.StopCircle
import androidx.compose.material.icons.rounded.Timelapse
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.core.common.extensions.toMissionStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun MissionStatusBadge(
    label: String? = null,
    rawStatus: String? = null,
    status: MissionStatus? = null,
) {
    // A non-null status wins and rawStatus is then never parsed, so if both are passed with
    // different meanings the typed one is shown. If both are null, effectiveStatus is null and the
    // fallback branch below is used.
    val effectiveStatus =
        status ?: rawStatus?.toMissionStatus()

    // The Triple is destructured in order as tint, icon and text. The when has no else branch, so
    // any new MissionStatus value needs its own branch before this compiles.
    val (color, icon, text) =
        when (effectiveStatus) {
            // All branches pass the same tint, so statuses differ only by icon and text. INIT and
            // NEW also share the AutoAwesome icon, which leaves the text as their only difference.
            MissionStatus.INIT -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.AutoAwesome,
                    T(R.string.mission_status_init),
                )
            }

            MissionStatus.NEW -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.AutoAwesome,
                    T(R.string.mission_status_new),
                )
            }

            MissionStatus.IN_PROGRESS -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.Timelapse,
                    T(R.string.mission_status_in_progress),
                )
            }

            MissionStatus.PENDING -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.AccessTimeFilled,
                    T(R.string.mission_status_pending),
                )
            }

            MissionStatus.APPROVED -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.GppGood,
                    T(R.string.mission_status_approved),
                )
            }

            MissionStatus.REJECTED -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.Block,
                    T(R.string.mission_status_rejected),
                )
            }

            MissionStatus.COMPLETED -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.CheckCircle,
                    T(R.string.mission_status_completed),
                )
            }

            MissionStatus.PAUSED -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.PauseCircle,
                    T(R.string.mission_status_paused),
                )
            }

            MissionStatus.STOPPED -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.StopCircle,
                    T(R.string.mission_status_stopped),
                )
            }

            // This is reached when status is null and rawStatus is absent or maps to no status.
            // The label argument is used only here and is ignored for any recognized status. A
            // null label yields an empty text beside the info icon.
            null -> {
                Triple(
                    Color(0xFF40484C),
                    Icons.Rounded.Info,
                    label ?: "",
                )
            }
        }

    // Icon and text sit vertically centred in one row, with 2 dp above and below, so that badges
    // stacked in a list do not touch.
    Row(
        modifier = Modifier.padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With a null contentDescription, accessibility services read only the text. The tint
        // comes from the when result, while the text colour comes from the theme's
        // onSurfaceVariant.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = color,
            modifier =
                Modifier
                    .padding(end = 4.dp)
                    .size(16.dp),
        )

        Text(
            text = text,
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Preview(name = "Mission Status Badge", showBackground = true)
@Composable
fun MissionStatusBadgePreview() {
    // The suppression silences the deprecation warning raised by this AirDataTheme call.
    @Suppress("DEPRECATION")
    AirDataTheme(false) {
        Column(
            modifier =
                Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // This exercises the fallback path: with no status and no rawStatus, the info icon
            // appears beside the CUSTOM label.
            MissionStatusBadge(label = "CUSTOM", status = null)
            MissionStatusBadge(status = MissionStatus.INIT)
            MissionStatusBadge(status = MissionStatus.NEW)
            MissionStatusBadge(status = MissionStatus.IN_PROGRESS)
            MissionStatusBadge(status = MissionStatus.PENDING)
            MissionStatusBadge(status = MissionStatus.APPROVED)
            MissionStatusBadge(status = MissionStatus.REJECTED)
            MissionStatusBadge(status = MissionStatus.COMPLETED)
            MissionStatusBadge(status = MissionStatus.PAUSED)
            MissionStatusBadge(status = MissionStatus.STOPPED)
        }
    }
}
