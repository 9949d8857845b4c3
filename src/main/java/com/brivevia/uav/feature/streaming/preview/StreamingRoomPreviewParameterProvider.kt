package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.SavedSharedRoom
import kotlin.time.Duration.Companion.hours

/**
 * Two rooms with the same sharehash and fireTeamIdForDetail; only the name and durationLabel
 * differ. Both start two hours after the provider is created, and participationId is empty.
 */
class StreamingRoomPreviewParameterProvider : PreviewParameterProvider<List<SavedSharedRoom>> {
  override val values = sequenceOf(
      listOf(
          SavedSharedRoom(
              participationId = "",
              sharehash = "def456",
              fireTeamName = "Bridge Inspection",
              startTimestampMillis = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              durationLabel = "2 days",
              fireTeamIdForDetail = 5678,
          ),
          SavedSharedRoom(
              participationId = "",
              sharehash = "def456",
              fireTeamName = "Bridge Repair",
              startTimestampMillis = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              durationLabel = "29 days",
              fireTeamIdForDetail = 5678,
          ),
      ),
  )
}
