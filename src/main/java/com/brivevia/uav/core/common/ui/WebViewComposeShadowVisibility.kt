/*
 * Predicate over a shared MutableFloatState, true only above zero; 0f gives false.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.runtime.MutableFloatState

private class WebViewComposeShadowVisibility(
    private val scrollState: MutableFloatState
) : () -> Boolean {
    override fun invoke(): Boolean = scrollState.floatValue > 0f
}
