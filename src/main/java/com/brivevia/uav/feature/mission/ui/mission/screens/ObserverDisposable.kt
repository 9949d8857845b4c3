/*
 * Undoes a lifecycle observer registration when a Compose DisposableEffect leaves composition, by
 * removing the stored observer from the owner's lifecycle.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
