package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.models.SavedSharedRoom

/**
 * Submits the room via the streaming repository, translates
 * the response through [handleApiResponse], and reports back via
 * [onResult]: `null` on success (followed by a streaming info
 * refresh), or an error message on failure.
 */
internal class StreamRoomAdder(
    private val streamToRoom: SavedSharedRoom,
    private val viewModel: StreamViewModel,
    private val onResult: (String?) -> Unit,
) {
    suspend fun addStreamToRoom() {
        // A viewPin of 0 means no pin and is sent as null.
        val norm = if (streamToRoom.viewPin == 0) streamToRoom.copy(viewPin = null) else streamToRoom
        val res = viewModel.streamingRepository.addSavedSharedRoom(norm)
        val result = handleApiResponse(res)
        if (result.isSuccess) {
            // The caller is told of success before the streaming info refresh runs.
            onResult(null)
            viewModel.getStreamingInfo()
        }
        // A failure without a message falls back to the default text.
        result.exceptionOrNull()?.let { onResult(it.message ?: "Failed to add Shared Room. Please try again later.") }
    }
}
