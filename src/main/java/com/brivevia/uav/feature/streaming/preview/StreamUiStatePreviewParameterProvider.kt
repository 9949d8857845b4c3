/*
 * Builds three streaming-screen states for Compose previews from the first lists of the other
 * preview providers. The first shows an active stream with an RTMP address, a PIN and a trial
 * message. The second and third leave streaming off and vary only the recording controls: one is
 * licensed with recording on, and the other is unlicensed and shows a reason text.
 */
package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState

class StreamUiStatePreviewParameterProvider : PreviewParameterProvider<StreamUiState> {
  /**
   * Each state creates fresh provider instances, so the times those providers derive from the
   * clock are read again for every state. selectedSharedRoom is element 0 of the one-room list, a
   * separate object from the rooms in availableRooms.
   */
  override val values = sequenceOf(
      StreamUiState(
          availableRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          savedSharedRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedSharedRoom = AvailableRoomPreviewParameterProvider().values.first()[0],
          selectedSharedRoomShares = RoomShareListPreviewProvider().values.first(),
          isAccountStreaming = false,
          micEnabled = false,
          isStreaming = true,
          resolutionIndex = 1,
          rtmpUrl = "rtmp://example.com/live",
          pin = "1234",
          pinSavedMessageVisible = false,
          trialMessage = "Trial ends in 2 days",
      ),
      StreamUiState(
          availableRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          savedSharedRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedSharedRoom = AvailableRoomPreviewParameterProvider().values.first()[0],
          selectedSharedRoomShares = RoomShareListPreviewProvider().values.first(),
          isAccountStreaming = false,
          recordingControl = RecordingControlState(
              visible = true,
              defaultOn = false,
              licensed = true,
          ),
          recordingOn = true,
      ),
      StreamUiState(
          availableRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          savedSharedRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedSharedRoom = AvailableRoomPreviewParameterProvider().values.first()[0],
          selectedSharedRoomShares = RoomShareListPreviewProvider().values.first(),
          isAccountStreaming = false,
          recordingControl = RecordingControlState(
              visible = true,
              defaultOn = true,
              licensed = false,
              reasonText = "Recording is not included in your plan.",
          ),
      ),
  )
}
