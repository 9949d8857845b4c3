/*
 * Logs how many times this call site has composed, tagged with the screen name. The remembered
 * plain counter survives recomposition without triggering any.
 */
package com.brivevia.uav.core.common.helpers

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf

@Composable
fun TrackCompositionScreen(screen: String) {
    val rc = remember { object { var intValue = 0 } }
    rc.intValue += 1
    Log.d("TrackCompositionScreen", "$screen: Composed ${rc.intValue} times")
}
