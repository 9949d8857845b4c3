/*
 * Sets the flag true, waits two seconds, then sets it false to time a transition.
 */
package com.brivevia.uav.app.activity.fragment

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun runAirspaceTransition(transitioning: MutableState<Boolean>) {
    transitioning.value = true
    delay(2000)
    transitioning.value = false
}
