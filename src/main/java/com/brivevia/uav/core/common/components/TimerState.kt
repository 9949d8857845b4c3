/*
 * Holds a timer's state; it counts as active once any time has elapsed, even while paused.
 */
package com.brivevia.uav.core.common.components

data class TimerState(
    val elapsedTime: Long,
    val isRunning: Boolean,
    val isManualEntryLocked: Boolean
) {
    val isActive: Boolean
        get() = elapsedTime > 0
}
