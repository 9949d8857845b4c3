/*
 * Starts or stops recording mid-stream according to on, then passes the repository result to
 * handleApiResponse.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import com.brivevia.uav.core.common.api.handleApiResponse

internal suspend fun StreamViewModel.toggleMidStreamRecording(on: Boolean) {
    val res = if (on) {
        streamingRepository.startRecordingNow()
    } else {
        streamingRepository.stopRecording()
    }
    handleApiResponse(res)
}
