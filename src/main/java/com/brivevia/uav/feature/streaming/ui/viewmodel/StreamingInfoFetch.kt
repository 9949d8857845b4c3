/*
 * Requests streaming info for a manual action ("start", "stop", or empty for a refresh), then
 * merges the server's rooms with the cached selected room. It stores the resulting selection in
 * prefs and hands everything to applyStreamingInfo on the main thread.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.feature.streaming.recording.recordDirective
import com.brivevia.uav.feature.streaming.recording.resolveRecordingControl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun StreamViewModel.streamingInfoFetch(manual: String) {
    val isStart = manual == "start"
    val deviceLocation = prefs.getSavedDeviceLocation()
    val streamingMicEnabled = prefs.getStreamingPrefs().streamingMicEnabled
    val streamingAutoBWEnabled = prefs.getStreamingPrefs().streamingAutoBWEnabled
    val hashList = streamingRepository.buildRoomShareHashCsvFromUiState(isStart, _uiState.value)
    // Only a "start" request carries a record parameter, built from the UI's recording control and
    // on flag; every other action sends null.
    val recordParam = if (manual == "start") recordDirective(
        _uiState.value.recordingControl,
        _uiState.value.recordingOn
    ).param else null
    // An empty action (a plain refresh) is sent as no action.
    val manualAction = manual.ifEmpty { null }
    var response = streamingRepository.getStreamingInfo(
        manual = manualAction,
        record = recordParam,
        rooms = hashList,
        latitude = deviceLocation.latitude,
        longitude = deviceLocation.longitude,
        mic = if (streamingMicEnabled) "true" else "false",
        autoBandwidth = if (streamingAutoBWEnabled) "true" else "false"
    )
    // Waits one second after the request returns before the response is handled.
    delay(1000)
    handleApiResponse(response).onSuccess { streamingInfoResponse ->
        prefs.getStreamingPrefs().setStreamingLicensed(streamingInfoResponse.data.error == null)
        val recordingControl = resolveRecordingControl(streamingInfoResponse.data)
        val previousRooms = streamingInfoResponse.data.availableRooms
        val cachedLiveSelectedRoom = prefs.getStreamingPrefs().getSelectedAvailableRoom()
        val stoppingStreamAction = prefs.getStreamingPrefs().isStreaming
        val newList = buildList {
            previousRooms.forEach { availableRoom ->
                var room = availableRoom
                // The cached room's state wins when its selection stamp is at least the server's,
                // with null counting as 0. A cached 5 against a server 3 overrides enabled and
                // selected, while a server 7 keeps the server values.
                val enableSelectRf =
                    (cachedLiveSelectedRoom?.selected ?: 0) >= (room.selected ?: 0)
                if (room.roomId == (cachedLiveSelectedRoom?.roomId)
                    && enableSelectRf && cachedLiveSelectedRoom != null
                ) {
                    room = room.copy(
                        enabled = cachedLiveSelectedRoom.enabled,
                        selected = cachedLiveSelectedRoom.selected
                    )
                }
                // While prefs report streaming, the cached room is raised from a live count of 0
                // to 1. On a "stop" while prefs no longer report streaming, a count of 1 is
                // dropped to 0.
                if (stoppingStreamAction && room.roomId == cachedLiveSelectedRoom?.roomId && room.liveCount == 0) {
                    room = room.copy(liveCount = 1)
                } else if (manual == "stop" && !stoppingStreamAction && room.roomId == cachedLiveSelectedRoom?.roomId && room.liveCount == 1) {
                    room = room.copy(liveCount = 0)
                }
                add(room)
            }
        }
        // Remember the room with the highest selection stamp, falling back to the first room.
        prefs.getStreamingPrefs().setSelectedAvailableRoom(
            newList.maxByOrNull { it.selected ?: 0 } ?: newList.firstOrNull())
        // applyStreamingInfo runs on Main because streamingInfoLoad calls this fetch on the IO
        // dispatcher.
        withContext(Dispatchers.Main) {
            applyStreamingInfo(
                mergedRooms = newList, localSelectedRoom = cachedLiveSelectedRoom,
                streamingInfoResponse = streamingInfoResponse,
                manual = manualAction, isStreaming = stoppingStreamAction,
                resolvedRecording = recordingControl, micEnabled = streamingMicEnabled,
                autoBWEnabled = streamingAutoBWEnabled
            )
        }
    }
}
