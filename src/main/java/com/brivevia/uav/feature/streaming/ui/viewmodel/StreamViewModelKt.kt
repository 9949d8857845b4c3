/*
 * Retries acquire until a fix arrives, streaming stops or deadlineMs passes, whichever comes
 * first. A valid saved location skips it all. A fix goes to onFix only if streaming is still on
 * after the acquire returns.
 */
package com.brivevia.uav.feature.streaming.ui.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun broadcastLocationSelfHealLoop(
    savedLocationValid: Boolean,
    isStreaming: () -> Boolean,
    acquire: suspend () -> Pair<Double, Double>?,
    onFix: suspend (Double, Double) -> Unit,
    deadlineMs: Long,
    retryDelayMs: Long
) {
    if (savedLocationValid) return
    withTimeoutOrNull(deadlineMs) {
        while (isStreaming()) {
            val fix = acquire()
            if (fix != null) {
                // Re-check after the acquire suspension: streaming may have stopped meanwhile.
                if (isStreaming()) {
                    onFix(fix.first, fix.second)
                }
                return@withTimeoutOrNull
            }
            delay(retryDelayMs)
        }
    }
}
