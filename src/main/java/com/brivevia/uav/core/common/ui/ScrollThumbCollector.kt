package com.brivevia.uav.core.common.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollThumbCollector(
    private val showScrollThumb: MutableState<Boolean>
) : FlowCollector<Boolean> {
    // Shows the thumb while scrolling and hides it shortly after scrolling stops.
    override suspend fun emit(value: Boolean) {
        if (value) {
            showScrollThumb.value = true
        } else {
            // The thumb stays for 700 ms after scrolling stops; later values wait unless
            // collection cancels this emit.
            delay(700L)
            showScrollThumb.value = false
        }
    }
}
