package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// Reports after every pointer event whether any pointer is still pressed on the map.
internal suspend fun AwaitPointerEventScope.observeMapTouchActive(
    onMapTouchActiveChange: (Boolean) -> Unit,
) {
    // Never returns; the loop ends only when the enclosing pointer input coroutine is cancelled.
    while (true) {
        val event = awaitPointerEvent()
        onMapTouchActiveChange(event.changes.any { change -> change.pressed })
    }
}
