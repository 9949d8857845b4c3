/*
 * Serves as a Compose DisposableEffect cleanup result: when the effect leaves composition, dispose
 * detaches the given observer from the view model's flight records.
 */
package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsViewModel

import com.brivevia.uav.app.beans.response.FlightRecord

class ObserverDisposableEffect(
    private val viewModel: RecentFlightsViewModel,
    private val observer: Observer<List<FlightRecord>>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.flightRecords.removeObserver(observer)
    }
}
