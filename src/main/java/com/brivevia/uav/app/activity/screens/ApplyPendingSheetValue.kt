package com.brivevia.uav.app.activity.screens

import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.activity.components.ThreeStateBottomSheetValue

/**
 * Applies the queued ThreeStateBottomSheetValue via the supplied setter and clears the pending value.
 */
internal suspend fun applyPendingSheetValue(
    pendingSheetValue: MutableState<ThreeStateBottomSheetValue?>,
    setSheetValue: (ThreeStateBottomSheetValue) -> Unit,
) {
    val target = pendingSheetValue.value
    if (target != null) {
        setSheetValue(target)
        // Cleared only after the setter returns, so if the setter throws, the value stays queued.
        pendingSheetValue.value = null
    }
}
