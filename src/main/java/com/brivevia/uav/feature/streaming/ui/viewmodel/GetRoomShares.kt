/*
 * Loads one room's share list into the UI state, taking the room from the argument or the current
 * state, and reports failures as an error event.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.feature.streaming.model.selectedAvailableRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads shares for [selectedRoomParam], falling back to the streaming, selected or first available room.
 */
internal suspend fun StreamViewModel.fetchRoomShares(selectedRoomParam: AvailableRoom?) {
    // While streaming, only selectedAvailableRoom is tried; otherwise the shared selection, then
    // the first available room; no room returns early.
    val room =
        selectedRoomParam ?: if (_uiState.value.isStreaming) {
            _uiState.value.selectedAvailableRoom()
        } else {
            _uiState.value.selectedSharedRoom ?: _uiState.value.availableRooms.firstOrNull()
        }
            ?: return
    val roomId = room.roomId ?: return
    // Only an empty selection is filled with the chosen room; an existing one stays.
    if (_uiState.value.selectedSharedRoom == null) {
        _uiState.update { it.copy(selectedSharedRoom = room) }
    }
    withContext(Dispatchers.IO) { streamingRepository.getRoomShares(roomId) }
        .let { handleApiResponse(it) }
        .onSuccess { list ->
            _uiState.update { it.copy(selectedSharedRoomShares = list, loading = false) }
        }.onFailure {
            // Loading is cleared on both outcomes before the error is emitted.
            _uiState.update { it.copy(loading = false) }
            _eventFlow.emit(UiEvent.OnError("Failed to load shares."))
        }
}
