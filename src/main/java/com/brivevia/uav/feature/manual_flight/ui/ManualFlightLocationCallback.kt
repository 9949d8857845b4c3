package com.brivevia.uav.feature.manual_flight.ui

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import kotlinx.coroutines.launch

class ManualFlightLocationCallback(
    private val activity: ManualFlightComposeActivity,
    private val isLoading: MutableState<Boolean>,
    private val manualFlightState: State<ManualFlightLogState>,
    private val manualFlightViewModel: Lazy<ManualFlightViewModel>
    ) : ValueCallback<Location?> {
    override fun callback(value: Location?) {
        // Launching on the activity's lifecycleScope ties the update to the activity, so it is
        // cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch {
            applyManualFlightLocation(value, isLoading, manualFlightState, manualFlightViewModel)
        }
    }
}
