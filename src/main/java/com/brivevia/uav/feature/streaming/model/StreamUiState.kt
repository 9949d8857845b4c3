/*
 * Holds the streaming screen's state as one immutable value and picks which available room counts
 * as current. Only the four room lists and selections lack defaults, so a state can be built from
 * those four and then changed with copy. selectedAvailableRoom reads availableRooms only.
 */
package com.brivevia.uav.feature.streaming.model

import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoError
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.recording.MidStreamRecordingState
import com.brivevia.uav.feature.streaming.recording.RecordingControlState
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice

/**
 * shareId, shareUrl and pin are nullable but start as empty strings, whereas transport,
 * trialMessage, streamingInfoError and playUrl start as null.
 */
data class StreamUiState(
    val availableRooms: List<AvailableRoom>,
    val savedSharedRooms: List<SavedSharedRoom>,
    val selectedSharedRoom: AvailableRoom?,
    val selectedSharedRoomShares: List<RoomShare>,
    val isStreaming: Boolean = false,
    val isAccountStreaming: Boolean = false,
    val micEnabled: Boolean = false,
    val autoBWEnabled: Boolean = true,
    val resolutionIndex: Int = 1,
    val rtmpUrl: String = "",
    val rtspUrl: String = "",
    val srtUrl: String = "",
    val transport: StreamTransport? = null,
    val shareId: String? = "",
    val shareUrl: String? = "",
    val pin: String? = "",
    val pinSavedMessageVisible: Boolean = false,
    val trialMessage: String? = null,
    val isStreamingAvailable: Boolean = true,
    val buttonText: String = "Start Streaming",
    val tabIndex: Int = 0,
    val streamingInfoError: StreamingInfoError? = null,
    val loading: Boolean = false,
    val broadcastingExpanded: Boolean = true,
    val recordingDisclosureExpanded: Boolean = false,
    val recordingControl: RecordingControlState = RecordingControlState(),
    val recordingOn: Boolean = false,
    val midStreamRecording: MidStreamRecordingState = MidStreamRecordingState(),
    val recordingElapsedSeconds: Int = 0,
    val videoSource: StreamVideoSource = StreamVideoSource.Screen,
    val usbCaptureDevices: List<UsbCaptureDevice> = emptyList(),
    val usbPreviewVisible: Boolean = false,
    val usbPermissionDenied: Boolean = false,
    val usbCameraUnavailable: Boolean = false,
    val playUrl: String? = null,
)

/**
 * Among rooms with a non-null selected value, the largest value wins, and ties keep the earlier
 * room. If no room has one, the first room is returned, and an empty list yields null. Example:
 * selected values null, 3 and 7 pick the room with 7.
 */
fun StreamUiState.selectedAvailableRoom(): AvailableRoom? =
    availableRooms.filter { it.selected != null }.maxByOrNull { it.selected ?: Long.MIN_VALUE }
        ?: availableRooms.firstOrNull()
