package com.brivevia.uav.app.streaming

import android.util.Log
import com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.feature.streaming.repository.StreamingRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Re-checks the user's Live Streaming license for the saved device location and
 * stores the answer in the streaming prefs. A missing answer or a failure keeps
 * the last known state. Afterwards the USB video auto-open component state is
 * re-applied.
 */
@Singleton
class StreamingLicenseRefresher @Inject constructor(
    private val streamingRepository: StreamingRepository,
    private val prefs: Prefs,
) {
    fun refresh(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                val location = prefs.getSavedDeviceLocation()
                val licensed = streamingRepository.fetchStreamingLicensed(
                    latitude = location.latitude,
                    longitude = location.longitude,
                )
                if (licensed != null) {
                    prefs.getStreamingPrefs().setStreamingLicensed(licensed)
                    Log.d(TAG, "Live Streaming license resolved: licensed=$licensed")
                } else {
                    Log.w(TAG, "License refresh unanswered, keeping last known state")
                }
            } catch (t: Throwable) {
                Log.w(TAG, "License refresh failed, keeping last known state: ${t.message}")
            }
            UsbVideoAutoOpenPolicy.applyComponentState()
        }
    }

    companion object {
        private const val TAG = "StreamingLicenseRefresh"
    }
}
