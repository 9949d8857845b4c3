/*
 * Callback storing each received float into a shared MutableFloatState without boxing the value.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.runtime.MutableFloatState

private class WebViewComposeScrollStateUpdater(
    private val scrollState: MutableFloatState
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        scrollState.floatValue = value
    }
}
