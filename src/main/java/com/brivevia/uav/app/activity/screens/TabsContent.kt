/*
 * Emits the row's two tabs in order, Conditions first and Airspace second. Each is marked selected
 * when the shared index equals its enum ordinal, and each is labeled by a label composable built
 * from the same state. Clicks go to the supplied handlers, and this class never writes selectedTab
 * itself.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class TabsContent(
    private val conditionsTabClick: () -> Unit,
    private val conditionsInteractionSource: MutableInteractionSource,
    private val airspaceTabClick: () -> Unit,
    private val airspaceInteractionSource: MutableInteractionSource,
    private val selectedTab: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Tab(
            selected = selectedTab.intValue == OkToFlyTab.CONDITIONS.ordinal,
            onClick = conditionsTabClick,
            text = { ConditionsTabLabel(selectedTab)() },
            interactionSource = conditionsInteractionSource
        )
        Tab(
            selected = selectedTab.intValue == OkToFlyTab.AIRSPACE.ordinal,
            onClick = airspaceTabClick,
            text = { AirspaceTabLabel(selectedTab)() },
            interactionSource = airspaceInteractionSource
        )
    }
}
