/*
 * Takes (page, isScrolling) pairs and reports a page as the new selected offset only after
 * scrolling stops and the page differs from the current state. Pages seen mid-swipe and repeated
 * pages are skipped.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class CanIFlySelectedOffsetCollector(
    private val onSelectedOffsetChange: (Int) -> Unit,
    private val selectedOffsetState: State<Int>
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (page, isScrolling) = value
        if (!isScrolling && page != selectedOffsetState.value) {
            onSelectedOffsetChange(page)
        }
    }
}
