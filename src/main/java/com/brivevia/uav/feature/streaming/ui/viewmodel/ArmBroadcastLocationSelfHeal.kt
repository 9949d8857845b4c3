package com.brivevia.uav.feature.streaming.ui.viewmodel

/**
 * Runs the broadcast location self-heal loop for [savedValid] while the UI reports streaming.
 */
internal suspend fun StreamViewModel.armBroadcastLocationSelfHeal(savedValid: Boolean) {
    // The UI streaming flag is read through a lambda on each check; grace is 3 minutes and polling
    // is every 15 seconds.
    broadcastLocationSelfHealLoop(
        isBroadcastLocationSaved = savedValid,
        uiIsStreaming = { _uiState.value.isStreaming },
        isLiveAccordingToApi = selfHealStreamingCheck(this),
        checkAndReStartStreaming = selfHealRestart(this),
        graceMs = 180_000L,
        pollMs = 15_000L,
    )
}
