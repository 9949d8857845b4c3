/*
 * Turns one horizontal drag into a wizard step: dx values are summed, and on release a total of at
 * least 60dp leftward calls effectiveNext, rightward effectivePrev, each only if allowed.
 */
package com.brivevia.uav.feature.mission_planning.ui.navigation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

internal class SpokeShellSwipeHandler(
    private val mapTouchBlocksPager: MutableState<Boolean>,
    private val swipeForwardAllowed: Boolean,
    private val effectiveNext: () -> Unit,
    private val swipeBackAllowed: Boolean,
    private val effectivePrev: () -> Unit,
) {
    suspend fun PointerInputScope.invoke() {
        // The flag is read once here; while it is true no detector is installed, and a later
        // change matters only if this block runs again.
        if (mapTouchBlocksPager.value) return
        val swipeThresholdPx = 60.dp.toPx()
        var totalDx = 0f
        detectHorizontalDragGestures(
            onDragStart = { totalDx = 0f },
            onDragEnd = {
                when {
                    // At density 2 the threshold is 120px, so a -130px drag goes forward while
                    // -100px does nothing.
                    totalDx <= -swipeThresholdPx && swipeForwardAllowed -> effectiveNext()
                    totalDx >= swipeThresholdPx && swipeBackAllowed -> effectivePrev()
                }
            },
            onDragCancel = { totalDx = 0f },
            onHorizontalDrag = { _, dx -> totalDx += dx },
        )
    }
}
