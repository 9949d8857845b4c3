/*
 * Emits the two approval tabs, index 0 "Approval Action" and index 1 "Approval History", and both
 * are bound to one caller-owned integer state. Clicking a tab writes its index into that state.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class TabsLambda(
    selectedTabState: MutableIntState,
) {
    /**
     * Delegating reads and writes straight to the passed MutableIntState, so the caller sees every
     * change.
     */
    private var selectedTab by selectedTabState

    @Composable
    operator fun invoke() {
        Tab(
            selected = selectedTab == 0,
            onClick = { selectedTab = 0 },
            text = { Text("Approval Action") }
        )
        Tab(
            selected = selectedTab == 1,
            onClick = { selectedTab = 1 },
            text = { Text("Approval History") }
        )
    }
}
