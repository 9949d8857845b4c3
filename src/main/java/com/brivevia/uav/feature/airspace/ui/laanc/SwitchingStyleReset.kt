/*
 * Suspends for 500 ms and then clears isSwitchingStyle. If the coroutine is cancelled during the
 * delay, the flag stays set.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Helper for resetting switching style state
class SwitchingStyleReset(
    private val isSwitchingStyle: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(500)
        isSwitchingStyle.value = false
    }
}
