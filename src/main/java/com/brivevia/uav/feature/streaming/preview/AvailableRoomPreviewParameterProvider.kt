/*
 * Supplies Compose previews with a one-room list whose room is enabled, marked default and
 * selected, so selectedAvailableRoom returns it.
 */
package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.AvailableRoom
import kotlin.time.Duration.Companion.hours

class AvailableRoomPreviewParameterProvider : PreviewParameterProvider<List<AvailableRoom>> {
  /**
   * created is computed when values is initialized, one hour after that clock reading.
   */
  override val values = sequenceOf(
      listOf(
          AvailableRoom(
              roomId = "RMMain",
              roomName = "Main",
              openToAll = 1,
              liveCount = 0,
              replacesMainRoom = -1,
              isDefault = 1,
              created = System.currentTimeMillis() + 1.hours.inWholeMilliseconds,
              enabled= true,
              selected = 1,
          ),
      ),
  )
}
