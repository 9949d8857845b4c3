package com.brivevia.uav.feature.streaming.ui.viewmodel

/**
 * Acquires the current device position once, returning a
 * `(lat, lng)` pair or `null` when no valid fix was obtained.
 */
internal class DeviceLocationSource(private val viewModel: StreamViewModel) {
    /**
     * One attempt only; null when no valid fix arrives.
     */
    suspend operator fun invoke(): Pair<Double, Double>? =
        viewModel.acquireDeviceLocationOnce()
}
