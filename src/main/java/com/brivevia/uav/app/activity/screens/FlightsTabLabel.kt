/*
 * Shows the localized recent-flights tab title, black while the FLIGHTS tab is selected and dark
 * gray otherwise. Reading intValue makes the label recompose whenever selectedTab changes.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

@Composable
internal fun FlightsTabLabel(selectedTab: MutableIntState) {
    Text(
        T(R.string.app_main_tab_recent_flights),
        color = if (selectedTab.intValue == DataTab.FLIGHTS.ordinal) Color.Black else Color.DarkGray,
        fontSize = 16.sp
    )
}
