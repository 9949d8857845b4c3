/*
 * Renders the Conditions tab's localized title at 16sp. Its color follows the shared selected-tab
 * index: black when it matches the CONDITIONS ordinal and dark gray otherwise.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal class ConditionsTabLabel(
    private val selectedTab: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading intValue here subscribes the label to the state, so it recomposes whenever the
        // selected tab changes.
        Text(
            text = T(R.string.cif_tab_conditions),
            color = if (selectedTab.intValue == OkToFlyTab.CONDITIONS.ordinal) Color.Black else Color.DarkGray,
            fontSize = 16.sp
        )
    }
}
