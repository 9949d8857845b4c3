/*
 * Removes a global layout listener from a view's tree observer when a DisposableEffect ends, so
 * its callbacks stop once the effect leaves composition.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

private class ImeLayoutListenerDisposable(
    private val imeView: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
) : DisposableEffectResult {
    override fun dispose() {
        imeView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
