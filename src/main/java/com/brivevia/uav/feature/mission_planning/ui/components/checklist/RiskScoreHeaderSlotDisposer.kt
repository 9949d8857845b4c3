package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.runtime.DisposableEffectResult

/** Tells the [RiskScoreHeaderState] that its slot was removed when the effect is disposed. */
internal class RiskScoreHeaderSlotDisposer(private val state: RiskScoreHeaderState) : DisposableEffectResult {
    override fun dispose() {
        // Runs when the effect leaves composition or when its keys change.
        state.onSlotRemoved()
    }
}
