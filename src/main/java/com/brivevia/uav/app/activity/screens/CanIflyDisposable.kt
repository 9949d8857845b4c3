/*
 * Detaches the forecast and location observers from the CanIfly view model when the Compose
 * DisposableEffect that returned this object is disposed.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel

class CanIflyDisposable(
    private val canIflyViewModel: CanIflyViewModel,
    private val forecastObserver: Observer<Any?>,
    private val locationObserver: Observer<Any?>
) : DisposableEffectResult {
    /**
     * Each observer is removed from its own source, so neither keeps getting updates after
     * disposal.
     */
    override fun dispose() {
        canIflyViewModel.forecastData.removeObserver(forecastObserver)
        canIflyViewModel.currentLocation.removeObserver(locationObserver)
    }
}
