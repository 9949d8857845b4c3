/*
 * Turns (tab, isDragging) pairs into tab selections. It calls onTabSelected only after dragging
 * has stopped and only when the new tab differs from the current one.
 */
package com.brivevia.uav.feature.mission.ui.screen

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class TabSelectionCollector(
    private val onTabSelected: (Int) -> Unit,
    private val currentSelectedTab: State<Int>
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (newTab, isDragging) = value
        if (!isDragging) {
            if (newTab != currentSelectedTab.value) onTabSelected(newTab)
        }
    }
}
