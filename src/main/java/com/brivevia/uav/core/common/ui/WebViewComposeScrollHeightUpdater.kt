/*
 * Callback storing each received Dp height into a shared MutableState, so Compose readers of it
 * recompose.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

private class WebViewComposeScrollHeightUpdater(
    private val scrollHeight: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(height: Dp) {
        scrollHeight.value = height
    }
}
