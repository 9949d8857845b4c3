/*
 * Supplies previews with two rooms: the selected main room, and a second room with a long repeated
 * name and no selected value.
 */
package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.AvailableRoom
import kotlin.time.Duration.Companion.hours

class MultipleAvailableRoomPreviewParameterProvider :
  PreviewParameterProvider<List<AvailableRoom>> {
  /**
   * Only the first room sets selected, so selectedAvailableRoom picks it. The second room's
   * created time is two hours past the clock reading taken at initialization, one hour later than
   * the first room's.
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
          AvailableRoom(
              roomId = "FireTeam",
              roomName = "Fire Team Fire Team Fire Team Fire Team",
              openToAll = 1,
              liveCount = 0,
              replacesMainRoom = 0,
              isDefault = 0,
              created = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              enabled= true,
          ),
      ),
  )
}
