/*
 * Applies (tab, fromUser) pairs to selectedTab, ignoring user-originated emissions and tabs equal
 * to currentSelectedTab. As a result, only programmatic switches to a different tab change the
 * selection.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class TabSelectionCollector(
    private val currentSelectedTab: State<Int>,
    private val selectedTab: MutableIntState
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (tab, fromUser) = value
        if (!fromUser && tab != currentSelectedTab.value) {
            selectedTab.intValue = tab
        }
    }
}
