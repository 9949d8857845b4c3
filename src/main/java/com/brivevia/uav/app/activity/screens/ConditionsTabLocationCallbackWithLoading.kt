/*
 * Handles the result of a device-location request for the conditions tab. A valid fix is saved to
 * Prefs, if any, and used to load the forecast for the current date offset. An invalid fix is only
 * logged, and a missing fix shows an error and ends loading. Loading is reported both through
 * isLoading and through onLoadingChanged, so outer state stays in step.
 */
package com.brivevia.uav.app.activity.screens

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.core.common.ValueCallback
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.common.storage.Prefs

class ConditionsTabLocationCallbackWithLoading(
    private val prefs: Prefs?,
    private val canIflyViewModel: CanIflyViewModel,
    private val location: Location?,
    private val dateOffset: MutableIntState,
    private val context: Context,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>
) : ValueCallback<Location?> {
    /**
     * Receives the device location when the operation finishes
     *
     * @param value location from the operation, or null if none is available
     */
    override fun callback(value: Location?) {
        if (value != null) {
            if (value.isValid()) {
                if (prefs != null) {
                    prefs.setSavedDeviceLocation(value)
                }
                // dateOffset is read when the callback fires, not at construction, so a day picked
                // while the location was pending is used.
                canIflyViewModel.loadForecast(value, location, dateOffset.intValue)
            } else {
                // An invalid fix sets no error and leaves isLoading unchanged, so any spinner
                // keeps running.
                Log.e("LocationExtensions", "Location not valid: $value")
            }
        } else {
            // A null value means no location could be obtained, so the user sees this message
            // instead of a forecast.
            errorMessage.value = context.getString(R.string.common_device_location_not_available)
            isLoading.value = false
            // Clearing both the local flag and the caller's listener keeps the two loading states
            // from disagreeing.
            onLoadingChanged.invoke(false)
        }
    }
}
