/*
 * When the Compose effect is disposed, removes the lifecycle observer and then sets traffic
 * inactive in the view model, so traffic stays off after leaving composition.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel

class TrafficDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val trafficViewModel: TrafficViewModel
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        trafficViewModel.setTrafficActive(false)
    }
}
