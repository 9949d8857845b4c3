package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.ui.input.pointer.PointerInputScope

/** Consumes every pointer event so nothing beneath receives input. */
internal object SpokeShellEventConsumer {
    suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // This never ends on its own. Every change is consumed, so later handlers see all
            // input as already consumed.
            while (true) {
                val event = awaitPointerEvent()
                event.changes.forEach { it.consume() }
            }
        }
    }
}
