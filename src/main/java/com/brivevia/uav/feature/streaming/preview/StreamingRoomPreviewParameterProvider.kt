/*
 * Supplies previews with two saved shared rooms that differ only in shareName and timeLeft text.
 */
package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.SavedSharedRoom
import kotlin.time.Duration.Companion.hours

class StreamingRoomPreviewParameterProvider : PreviewParameterProvider<List<SavedSharedRoom>> {
  /**
   * Both entries have the same shareHash, empty userId and viewPin. Their expiration is two hours
   * after the clock reading at initialization and is set separately from the timeLeft text.
   */
  override val values = sequenceOf(
      listOf(
          SavedSharedRoom(
              userId = "",
              shareHash = "def456",
              shareName = "Bridge Inspection",
              expiration = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              timeLeft = "2 days",
              viewPin = 5678,
          ),
          SavedSharedRoom(
              userId = "",
              shareHash = "def456",
              shareName = "Bridge Repair",
              expiration = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              timeLeft = "29 days",
              viewPin = 5678,
          ),
      ),
  )
}
