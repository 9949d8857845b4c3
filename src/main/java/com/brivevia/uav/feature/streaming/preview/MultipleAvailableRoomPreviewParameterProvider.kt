package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.AvailableRoom
import kotlin.time.Duration.Companion.hours

/**
 * Only "Main" sets selected, so selectedAvailableRoom returns it even though "FireTeam" expires
 * later. The repeated nickName gives a long label, and the two status values differ (-1 and 0).
 */
class MultipleAvailableRoomPreviewParameterProvider :
  PreviewParameterProvider<List<AvailableRoom>> {
  override val values = sequenceOf(
      listOf(
          AvailableRoom(
              couId = "",
              userId = "RMMain",
              nickName = "Main",
              role = 1,
              roomJoined = 0,
              status = -1,
              widgetLayout = 1,
              expiresAtMillis = System.currentTimeMillis() + 1.hours.inWholeMilliseconds,
              ownProperty= true,
              selected = 1,
          ),
          AvailableRoom(
              couId = "",
              userId = "FireTeam",
              nickName = "Fire Team Fire Team Fire Team Fire Team",
              role = 1,
              roomJoined = 0,
              status = 0,
              widgetLayout = 0,
              expiresAtMillis = System.currentTimeMillis() + 2.hours.inWholeMilliseconds,
              ownProperty= true,
          ),
      ),
  )
}
