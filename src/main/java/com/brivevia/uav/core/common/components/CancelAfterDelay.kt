/*
 * Runs the cancel callback after a fixed half-second suspension.
 */
package com.brivevia.uav.core.common.components

import kotlinx.coroutines.delay

internal suspend fun cancelAfterDelay(onCancel: () -> Unit) {
    delay(500)
    onCancel()
}
