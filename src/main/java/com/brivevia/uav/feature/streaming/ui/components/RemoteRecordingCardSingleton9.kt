/*
 * Renders RemoteRecordingCard with fixed sample inputs for a host who is not recording: zero
 * session duration, stop disabled while note and other controls are enabled, default stream state
 * and a no-op analysis toggle.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.runtime.Composable
import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState

internal object RemoteRecordingCardSingleton9 {
  @Composable
  fun `Content`() {
    RemoteRecordingCard(
      isRecording = false,
      controlState = RecordingControlState(
        isEnabled = true,
        isStopEnabled = false,
        isNoteEnabled = true,
      ),
      streamRecordingState = MidStreamRecordingState(),
      isInitializing = false,
      sessionDuration = 0,
      onToggleAnalysis = {},
      isHost = true,
    )
  }
}
