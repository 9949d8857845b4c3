/*
 * Wraps StyleToggleButton, passing it the three shared style states. It adds no logic of its own.
 */
package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Style Toggle Button - switches the Mapbox map style
class StyleToggleSection(
    private val isSatelliteStyle: MutableState<Boolean>,
    private val isSwitchingStyle: MutableState<Boolean>,
    private val currentStyleUrl: MutableState<String>,
    private val onMapboxStyleChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The trailing lambda hands each new style string straight to onMapboxStyleChanged.
        StyleToggleButton(isSatelliteStyle, isSwitchingStyle, currentStyleUrl) { newStyle ->
            onMapboxStyleChanged(newStyle)
        }
    }
}
