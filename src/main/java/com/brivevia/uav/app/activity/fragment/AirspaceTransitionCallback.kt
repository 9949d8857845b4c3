/*
 * Holds transitioning true for two seconds, then clears it, suspending the calling coroutine the
 * whole time.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AirspaceTransitionCallback(private val transitioning: MutableState<Boolean>) {

    suspend operator fun invoke() {
        transitioning.value = true
        delay(2000L)
        transitioning.value = false
    }
}
