/*
 * Disposable effect result that calls detach on the given traffic layer controller when Compose
 * disposes its effect.
 */
package com.brivevia.uav.feature.airspace.ui

import androidx.compose.runtime.DisposableEffectResult

import com.brivevia.uav.feature.airspace.traffic.TrafficLayerController

class TrafficLayerDisposable(
    private val trafficLayer: TrafficLayerController
) : DisposableEffectResult {
    override fun dispose() {
        trafficLayer.detach()
    }
}
