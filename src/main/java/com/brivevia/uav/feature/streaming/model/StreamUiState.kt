package com.brivevia.uav.feature.streaming.model

import com.brivevia.uav.core.common.models.AvailableRoom

/**
 * Picks the room with the largest non-null selected; on a tie the first such room wins. If no room
 * has selected set, the first room is used, and an empty list gives null.
 */
fun StreamUiState.selectedAvailableRoom(): AvailableRoom? =
    availableRooms.filter { it.selected != null }.maxByOrNull { it.selected ?: Long.MIN_VALUE }
        ?: availableRooms.firstOrNull()
