package com.brivevia.uav.app.activity.screens

import android.location.Location
import android.util.Log
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid

class ConditionsTabUpdateLocationCallback(
    private val canIflyViewModel: CanIflyViewModel
) : ValueCallback<Location?> {
    /**
     * Receives the device location when the operation finishes
     *
     * @param value location from the operation, or null if none is available
     */
    override fun callback(value: Location?) {
        // A null location is ignored with no error shown. An invalid fix is logged and never
        // reaches UpdateLocation.
        if (value != null) {
            if (value.isValid()) {
                canIflyViewModel.UpdateLocation(value)
            } else {
                Log.e("LocationExtensions", "Location not valid: $value")
            }
        }
    }
}
