package com.brivevia.uav.feature.mission.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class MissionPauseOrDisposeEffect(
    private val scope: LifecycleResumePauseEffectScope
    ) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Called on pause or on disposal of the effect. It only casts the scope to LifecycleOwner.
     */
    override fun runPauseOrOnDisposeEffect() {
        val lifecycleResumePauseEffectScope = this.scope
        val lifecycleOwner = lifecycleResumePauseEffectScope as LifecycleOwner
    }
}
