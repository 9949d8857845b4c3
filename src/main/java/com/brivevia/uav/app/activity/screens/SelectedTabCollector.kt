/*
 * Moves the shared tab index on emitted (tab, userChosen) pairs, but only when the pair was not
 * user-chosen and its tab differs from currentSelectedTab. For example, (1, false) with current
 * tab 0 selects tab 1, while (1, true) leaves it alone.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedTabCollector(
    private val currentSelectedTab: State<Int>,
    private val selectedTab: MutableIntState
) : FlowCollector<Pair<Int, Boolean>> {

    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (newTab, userChosen) = value
        if (!userChosen && newTab != currentSelectedTab.value) {
            selectedTab.intValue = newTab
        }
    }
}
