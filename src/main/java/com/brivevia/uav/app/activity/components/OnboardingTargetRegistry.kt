/*
 * Maps target keys to on-screen bounds in Compose snapshot state, so readers recompose when
 * entries change.
 */
package com.brivevia.uav.app.activity.components

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.geometry.Rect

class OnboardingTargetRegistry {
    val targets = mutableStateMapOf<String, Rect>()

    fun register(key: String, bounds: Rect) {
        targets[key] = bounds
    }

    fun unregister(key: String) {
        targets.remove(key)
    }
}
