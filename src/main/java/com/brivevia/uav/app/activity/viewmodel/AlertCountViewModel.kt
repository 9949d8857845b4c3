/*
 * Counts how many recent alerts are newer than the last saved alert time and publishes that number
 * as a read-only StateFlow. fetchAlertCount requests alerts with an argument of 15 and replaces
 * the count on success. Failure and offline only log, so the previous count stays. clearCount
 * resets it to zero.
 */
package com.brivevia.uav.app.activity.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel

import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.AlertsAPI
import com.brivevia.uav.app.beans.response.Alert
import com.brivevia.uav.app.settings.AppSession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlertCountViewModel : ViewModel() {

    companion object {
        private const val TAG = "AlertCountViewModel"
    }

    private val _newAlertCount = MutableStateFlow(0)
    val newAlertCount: StateFlow<Int> = _newAlertCount.asStateFlow()

    fun fetchAlertCount() {
        // Read once before the request, so the callback compares against the value saved at call
        // time.
        val lastSavedEpoch = AppSession.getLastAlertDate()

        AlertsAPI.requestAlerts(15, object : APICallback<Array<Alert>> {
            override fun onSuccess(records: Array<Alert>) {
                // Every alert is new when none has been seen yet; otherwise only those newer than the last saved one
                val count = records.count { alert ->
                    val alertEpoch = alert.getCreatedEpoch()?.toLongOrNull() ?: 0L
                    // A missing or unparsable creation time reads as 0, so with a saved epoch of
                    // 1000 that alert is not counted.
                    lastSavedEpoch == 0L || alertEpoch > lastSavedEpoch
                }
                Log.d(TAG, "Alert count: $count new of ${records.size} total")
                _newAlertCount.value = count
            }

            override fun onFailure(message: String) {
                Log.d(TAG, "Failed to fetch alerts: $message")
            }

            override fun onOffline() {
                Log.d(TAG, "Offline, cannot fetch alerts")
            }
        })
    }

    fun clearCount() {
        _newAlertCount.value = 0
    }
}
