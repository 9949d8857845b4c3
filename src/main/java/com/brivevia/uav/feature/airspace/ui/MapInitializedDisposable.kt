/*
 * When Compose disposes its effect, passes false to the callback, marking the map uninitialized.
 */
package com.brivevia.uav.feature.airspace.ui

import androidx.compose.runtime.DisposableEffectResult

class MapInitializedDisposable(
    private val setMapInitialized: (Boolean) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        setMapInitialized(false)
    }
}
