/*
 * Folds a streaming-info response and locally resolved flags into a single UI state update, then
 * asks for room shares for the matched persisted room.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.StreamingInfoResponse
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import kotlinx.coroutines.flow.update

internal suspend fun StreamViewModel.applyStreamingInfo(
    mergedRooms: List<AvailableRoom>,
    localSelectedRoom: AvailableRoom?,
    streamingInfoResponse: StreamingInfoResponse,
    manual: String?,
    isStreaming: Boolean,
    resolvedRecording: RecordingControlState,
    micEnabled: Boolean,
    autoBWEnabled: Boolean,
) {
    // Looks up the locally selected room in the merged list by id, so the selection carries the
    // merged room's data; no match yields null.
    val persistedRoomResolved = mergedRooms.firstOrNull { it.roomId == localSelectedRoom?.roomId }
    // If nothing matched, the current shared-room selection is kept rather than cleared.
    val newSelectedRoom =
        persistedRoomResolved
            ?: _uiState.value.selectedSharedRoom
    _uiState.update {
        // isAccountStreaming is true only with no manual value, no local stream and isLiveRaw
        // exactly "true"; missing URLs become empty strings.
        it.copy(
            availableRooms = mergedRooms,
            savedSharedRooms = streamingInfoResponse.data.savedSharedRooms,
            selectedSharedRoom = newSelectedRoom,
            isStreaming = isStreaming,
            isAccountStreaming = manual == null && !isStreaming && streamingInfoResponse.data.isLiveRaw == "true",
            micEnabled = micEnabled,
            autoBWEnabled = autoBWEnabled,
            rtmpUrl = streamingInfoResponse.data.rtmpPlayUrl ?: "",
            rtspUrl = streamingInfoResponse.data.rtspPublishUrl ?: "",
            srtUrl = streamingInfoResponse.data.srtPublishUrl ?: "",
            transport = streamTransportResolver.resolve(streamingInfoResponse),
            trialMessage = streamingInfoResponse.data.inTrialMessage,
            streamingInfoError = streamingInfoResponse.data.error,
            loading = false,
            recordingControl = resolvedRecording,
            // Without a manual override the recording default comes from the resolved state.
            recordingOn = if (manual == null) resolvedRecording.defaultOn else it.recordingOn,
        )
    }

    // Passes the matched room, which is null when nothing matched.
    getRoomShares(persistedRoomResolved)
}
