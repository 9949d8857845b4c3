package com.brivevia.uav.feature.streaming.ui.viewmodel

private suspend fun StreamViewModel.settleRecordingAfterAction(action: (suspend () -> Unit)?) {
    try {
        action?.invoke()
        pollUntilRecordingSettled()
    } finally {
        // Cleared in finally so a failed or cancelled action never leaves this flag stuck.
        recordingActionInFlight = false
    }
}
