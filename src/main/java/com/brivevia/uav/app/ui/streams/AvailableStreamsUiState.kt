/*
 * Screen states for the stream list: loading, offline, empty, or Content carrying the fetched
 * streams.
 */
package com.brivevia.uav.app.ui.streams

import com.brivevia.uav.core.common.models.StreamMediaInfo

sealed interface AvailableStreamsUiState {
    data object Loading : AvailableStreamsUiState
    data object Offline : AvailableStreamsUiState
    data object Empty : AvailableStreamsUiState
    data class Content(val streams: List<StreamMediaInfo>) : AvailableStreamsUiState
}
