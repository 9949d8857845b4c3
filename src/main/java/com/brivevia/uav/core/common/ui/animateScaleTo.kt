/*
 * Forwards to animateScale with target moved to the last argument, and suspends for as long as
 * that call runs.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal suspend fun animateScaleTo(
    target: Float,
    minScale: Float,
    maxScale: Float,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scale: MutableFloatState
) {
    animateScale(minScale, maxScale, scaleAnim, scale, target)
}
