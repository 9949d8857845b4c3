/*
 * Applies tab-change requests from a flow, where each request is a pair of the target index and
 * whether the change was programmatic.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectionCollector(
    private val onTabChange: (Int) -> Unit,
    private val currentSelectedTab: State<Int>,
    private val selectedTab: MutableIntState,
    private val tabBackstack: MutableState<List<Int>>
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(request: Pair<Int, Boolean>) {
        val (index, programmatic) = request
        // Programmatic changes and reselecting the current tab are ignored. Otherwise the tab is
        // selected, appended to the back stack (for index 1, [0, 2] becomes [0, 2, 1]) and
        // reported.
        if (!programmatic && index != currentSelectedTab.value) {
            selectedTab.intValue = index
            tabBackstack.value = tabBackstack.value + index
            onTabChange(index)
        }
    }
}
