/*
 * Picks a View layer type: none unless requested, hardware when the height is within range,
 * otherwise software.
 */
package com.brivevia.uav.core.common.ui

import android.view.View

internal object HardwareLayerLimits {
    const val MAX_HARDWARE_LAYER_PX = 4096

    fun useHardwareLayer(requested: Boolean, heightPx: Int, maxPx: Int = MAX_HARDWARE_LAYER_PX): Boolean {
        // Heights of 1 to maxPx qualify, so with the default of 4096 both 0 and 5000 give false.
        return requested && heightPx in 1..maxPx
    }

    fun layerTypeFor(requested: Boolean, heightPx: Int, maxPx: Int = MAX_HARDWARE_LAYER_PX): Int {
        if (!requested) return View.LAYER_TYPE_NONE
        return if (useHardwareLayer(requested, heightPx, maxPx)) {
            View.LAYER_TYPE_HARDWARE
        } else {
            View.LAYER_TYPE_SOFTWARE
        }
    }
}
