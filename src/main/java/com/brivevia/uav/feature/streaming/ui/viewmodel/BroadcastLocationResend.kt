/*
 * Re-sends the given coordinates to the streaming info endpoint with no record or manual action
 * and an empty room list. The saved mic and auto-bandwidth preferences go along as "true"/"false"
 * strings.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse

internal suspend fun StreamViewModel.sendBroadcastLocation(
    latitude: Double,
    longitude: Double
) {
    val streamingMicEnabled = prefs.getStreamingPrefs().streamingMicEnabled
    val streamingAutoBWEnabled = prefs.getStreamingPrefs().streamingAutoBWEnabled
    streamingRepository.getStreamingInfo(
        latitude = latitude,
        longitude = longitude,
        record = null,
        manual = null,
        rooms = "",
        mic = if (streamingMicEnabled) "true" else "false",
        autoBandwidth = if (streamingAutoBWEnabled) "true" else "false",
    ).let { handleApiResponse(it) }
}
