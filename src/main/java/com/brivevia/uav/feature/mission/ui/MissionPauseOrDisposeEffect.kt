package com.brivevia.uav.feature.mission.ui

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class MissionPauseOrDisposeEffect(
    private val scope: LifecycleResumePauseEffectScope
    ) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Called on pause or on disposal of the effect. It does nothing.
     */
    override fun runPauseOrOnDisposeEffect() {
    }
}
