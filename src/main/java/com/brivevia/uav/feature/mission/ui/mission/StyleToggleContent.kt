/*
 * Wraps StyleToggleButton as a composable function object, passing through the satellite,
 * switching and style-URL states and the style-changed callback.
 */
package com.brivevia.uav.feature.mission.ui.mission

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.Job

class StyleToggleContent(
    private val isSatelliteStyle: MutableState<Boolean>,
    private val isSwitchingStyle: MutableState<Boolean>,
    private val currentStyleUrl: MutableState<String>,
    private val onSavedMapboxStyleChanged: (String) -> Unit,
    private val kmlApplyJob: MutableState<Job?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The unkeyed remembered cancel lambda reads kmlApplyJob.value only when called, so it
        // cancels whichever job is current then, and does nothing when none is set.
        StyleToggleButton(
            isSatelliteStyle = isSatelliteStyle,
            isSwitchingStyle = isSwitchingStyle,
            currentStyleUrl = currentStyleUrl,
            onCancelInFlightGeometry = remember { { kmlApplyJob.value?.cancel() } },
            onStyleChanged = onSavedMapboxStyleChanged
        )
    }
}
