package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits 500 ms before clearing the flag. If the coroutine is cancelled during the delay, the flag
 * stays true.
 */
internal suspend fun mapStyleSwitchDelay(isSwitchingStyle: MutableState<Boolean>) {
    delay(500) // Clear the switching flag after a short delay.
    isSwitchingStyle.value = false
}
