package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.mission.ui.preview.MissionsPreviewParameterProvider
import com.jakewharton.threetenabp.AndroidThreeTen


@PreviewLightDark
@Preview(device = "spec:width=411dp,height=891dp")
@Composable
fun MissionApprovalHistoryTabScreenPreview() {
    // Throws NoSuchElementException if the provider yields no values or an empty first entry.
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first()
    val isLoading = false
    val context = LocalContext.current
    // ThreeTenABP must load its time-zone data before the screen formats any dates. A preview has
    // no app startup to do this, so it is done here on every composition.
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context)
        .build()


    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            mission = mockMissionDetail,
            onBack = {},
            isLoading = isLoading,
            onAction = { _, _, _ -> },
            initialTabIndex = 1,
        )
    }
}

@PreviewLightDark
@Preview(device = "spec:width=411dp,height=891dp")
@Composable
fun MissionApprovalHistoryTabScreenEmptyStatePreview() {
    val mockMissionDetail = MissionsPreviewParameterProvider().values.first().first().let {
        // Only the approver list is cleared to show the empty state. If approval is null, it stays
        // null.
        it.copy(approval = it.approval?.copy(approvers = listOf()))
    }
    val isLoading = true
    val context = LocalContext.current
    AndroidThreeTen.init(context)
    val imageLoader = ImageLoader.Builder(context)
        .build()


    AirDataTheme {
        MissionApprovalScreen(
            imageLoader = imageLoader,
            mission = mockMissionDetail,
            onBack = {},
            isLoading = isLoading,
            canEdit = false,
            onAction = { _, _, _ -> },
            initialTabIndex = 1,
        )
    }
}

@PreviewLightDark
@Composable
fun ApprovalStatusBadgePreview() {
    AirDataTheme {
        // Container
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Draws one badge per enum entry, so any new status appears here without editing the
            // preview.
            ApprovalStatus.entries.forEach { status ->
                ApprovalStatusBadge(status)
            }
        }
    }
}

@Composable
private fun NoteCallout(title: String, note: String) {
    // The clip comes before the background so the fill takes the rounded corners. The padding
    // comes after it so the text is inset inside the colored area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(12.dp),
    ) {
        Column {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                note,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
