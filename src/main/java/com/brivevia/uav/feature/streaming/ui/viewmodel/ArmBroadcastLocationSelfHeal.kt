package com.brivevia.uav.feature.streaming.ui.viewmodel

/**
 * Runs the broadcast location self-heal loop for [savedValid] while the UI reports streaming.
 */
internal suspend fun StreamViewModel.armBroadcastLocationSelfHeal(savedValid: Boolean) {
    // The UI streaming flag is read through a lambda on each check; grace is 3 minutes and polling
    // is every 15 seconds.
    broadcastLocationSelfHealLoop(
        savedLocationValid = savedValid,
        isStreaming = { _uiState.value.isStreaming },
        acquire = selfHealStreamingCheck(this),
        onFix = selfHealRestart(this),
        deadlineMs = 180_000L,
        retryDelayMs = 15_000L,
    )
}

/** One location attempt for the self-heal loop. */
internal fun selfHealStreamingCheck(viewModel: StreamViewModel): suspend () -> Pair<Double, Double>? =
    DeviceLocationSource(viewModel)::invoke

/** Persists the first valid fix and resends the streaming info with it. */
internal fun selfHealRestart(viewModel: StreamViewModel): suspend (Double, Double) -> Unit =
    BroadcastLocationResender(viewModel)::resend
