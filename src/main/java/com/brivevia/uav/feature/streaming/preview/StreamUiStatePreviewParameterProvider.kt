package com.brivevia.uav.feature.streaming.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState

/**
 * Three screens. The first has an active stream, a PIN and a trial label. The second shows
 * recording controls while idle. The third shows recording in progress with a messageCode.
 */
class StreamUiStatePreviewParameterProvider : PreviewParameterProvider<StreamUiState> {
  /**
   * Each state builds new providers, so their currentTimeMillis-based times are read at that
   * point. selectedStreamingRoomIndex = 1 points to the second of the two streaming rooms, and
   * selectedFireTeam is the single "Main" room.
   */
  override val values = sequenceOf(
      StreamUiState(
          accountRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          streamingRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedFireTeam = AvailableRoomPreviewParameterProvider().values.first()[0],
          roomShares = RoomShareListPreviewProvider().values.first(),
          isFireTeamStreamReady = false,
          isTrackingActive = false,
          isStreamActive = true,
          selectedStreamingRoomIndex = 1,
          streamingUrl = "rtmp://example.com/live",
          pinCode = "1234",
          isPinRequired = false,
          trialRemainingLabel = "Trial ends in 2 days",
      ),
      StreamUiState(
          accountRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          streamingRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedFireTeam = AvailableRoomPreviewParameterProvider().values.first()[0],
          roomShares = RoomShareListPreviewProvider().values.first(),
          isFireTeamStreamReady = false,
          recordingControlState = RecordingControlState(
              needToShow = true,
              isRecording = false,
              canStart = true,
              canStop = true,
          ),
          isRecordingEnabled = true,
      ),
      StreamUiState(
          accountRooms = MultipleAvailableRoomPreviewParameterProvider().values.first(),
          streamingRooms = StreamingRoomPreviewParameterProvider().values.first(),
          selectedFireTeam = AvailableRoomPreviewParameterProvider().values.first()[0],
          roomShares = RoomShareListPreviewProvider().values.first(),
          isFireTeamStreamReady = false,
          recordingControlState = RecordingControlState(
              needToShow = true,
              isRecording = true,
              canStart = false,
              canStop = true,
              messageCode = "Recording is not included in your plan.",
          ),
      ),
  )
}
