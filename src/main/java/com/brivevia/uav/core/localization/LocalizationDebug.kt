package com.brivevia.uav.core.localization

internal object LocalizationDebug {
    // Set to true for debugging localization issues
    @JvmField
    var enabled: Boolean = false
}
