package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoError

/**
 * Immutable screen state, so changes go through copy(). Only the two room lists must be supplied;
 * every other field starts idle: not streaming, mic off, auto bandwidth on, first tab.
 */
data class StreamUiState(
    val availableRooms: List<AvailableRoom>,
    val savedSharedRooms: List<SavedSharedRoom>,
    val isStreaming: Boolean = false,
    val isAccountStreaming: Boolean = false,
    val micEnabled: Boolean = false,
    val autoBWEnabled: Boolean = true,
    val resolutionIndex: Int = 1,
    val rtmpUrl: String = "",
    val shareId: String? = "",
    val shareUrl: String? = "",
    val pin: String? = "",
    val pinSavedMessageVisible: Boolean = false,
    val trialMessage: String? = null,
    val isStreamingAvailable: Boolean = true,
    val buttonText: String = "Start Streaming",
    val tabIndex: Int = 0,
    val streamingInfoError: StreamingInfoError? = null,
    val loading: Boolean = false
)
