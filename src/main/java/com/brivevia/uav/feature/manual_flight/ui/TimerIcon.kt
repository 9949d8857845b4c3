/*
 * Draws the timer_24 drawable as a Material 3 Icon labelled "Timer" for accessibility, with a
 * Color.Unspecified tint that leaves the drawable's own colors unchanged.
 */
package com.brivevia.uav.feature.manual_flight.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.brivevia.uav.feature.manualflight.R

val TimerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.timer_24),
        contentDescription = "Timer",
        tint = Color.Unspecified
    )
}
