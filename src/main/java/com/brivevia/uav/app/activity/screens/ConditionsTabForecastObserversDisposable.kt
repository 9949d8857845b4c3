/*
 * Detaches three LiveData observers from CanIflyViewModel when a Compose DisposableEffect ends.
 * The observers passed in must be the same instances that were registered, because removeObserver
 * removes only the instance it is given.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel

class ConditionsTabForecastObserversDisposable(
    private val canIflyViewModel: CanIflyViewModel,
    private val forecastObserver: Observer<Any?>,
    private val locationObserver: Observer<Any?>,
    private val addressObserver: Observer<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        canIflyViewModel.forecastData.removeObserver(forecastObserver)
        canIflyViewModel.currentLocation.removeObserver(locationObserver)
        canIflyViewModel.addressBar.removeObserver(addressObserver)
    }
}
