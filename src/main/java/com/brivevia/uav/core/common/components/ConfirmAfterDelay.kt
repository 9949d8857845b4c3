/*
 * Runs the confirm callback after a fixed half-second suspension.
 */
package com.brivevia.uav.core.common.components

import kotlinx.coroutines.delay

internal suspend fun confirmAfterDelay(onConfirm: () -> Unit) {
    delay(500)
    onConfirm()
}
