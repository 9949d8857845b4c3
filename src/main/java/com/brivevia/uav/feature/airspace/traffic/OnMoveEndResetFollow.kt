package com.brivevia.uav.feature.airspace.traffic

import kotlinx.coroutines.delay

/**
 * The work behind the `onMoveEnd` callback of the controller's move listener:
 * after 3 s without panning, following resumes and the camera eases back.
 */
internal suspend fun onMoveEndResetFollow(controller: TrafficLayerController) {
    // delay is cancellable; if this coroutine is cancelled during the 3 s wait, neither the flag
    // nor the camera is touched.
    delay(3_000L)
    controller.panSuspendsFollow = false
    controller.easeBackToFollowed()
}
