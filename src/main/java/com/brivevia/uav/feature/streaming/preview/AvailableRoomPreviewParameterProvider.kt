package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.AvailableRoom
import kotlin.time.Duration.Companion.hours

/**
 * One room with selected set, so selectedAvailableRoom returns it. The expiry is one hour after
 * the provider is created, not a fixed time.
 */
class AvailableRoomPreviewParameterProvider : PreviewParameterProvider<List<AvailableRoom>> {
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
      ),
  )
}
