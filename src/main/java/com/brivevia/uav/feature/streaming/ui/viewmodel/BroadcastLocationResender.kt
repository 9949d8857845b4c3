/*
 * Handles a valid fix that arrives after the stream has started: it saves the coordinates through
 * the view model first, then resends them.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import android.util.Log

/** @see [StreamViewModel.resendBroadcastLocation] */
internal class BroadcastLocationResender(private val viewModel: StreamViewModel) {
    suspend fun resend(lat: Double, lng: Double) {
        viewModel.persistDeviceLocation(lat, lng)
        Log.d("StreamViewModel", "first valid fix landed post-start — resending broadcast/info with coordinates")
        viewModel.resendBroadcastLocation(lat, lng)
    }
}
