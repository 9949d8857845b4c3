package com.brivevia.uav.core.webrtc

/**
 * Pure reconnect-backoff calculator.
 *
 * Attempt 1 waits `firstRetryDelayMs`; later attempts wait
 * `(attemptIndex - 1) * baseCooldownMs`, capped at `maxCooldownMs`.
 * The multiply is range-checked first, so the product never overflows
 * even at `Int.MAX_VALUE`.
 */
object ReconnectBackoff {

    /**
     * @param attemptIndex 1-based reconnect attempt.
     * @return the delay in milliseconds to wait before the next re-open.
     *         For `attemptIndex >= 2` always in the closed interval
     *         `[baseCooldownMs, maxCooldownMs]` when `baseCooldownMs > 0`
     *         and `maxCooldownMs >= baseCooldownMs`.
     * @throws IllegalArgumentException if `attemptIndex < 1`.
     */
    fun computeDelayMs(
        attemptIndex: Int,
        firstRetryDelayMs: Long,
        baseCooldownMs: Long,
        maxCooldownMs: Long,
    ): Long {
        require(attemptIndex >= 1) { "attemptIndex must be >= 1, got $attemptIndex" }
        // The first retry ignores the base and max values entirely.
        if (attemptIndex == 1) return firstRetryDelayMs
        // A non-positive base returns early, which also guards the max / base division below
        // against zero.
        if (baseCooldownMs <= 0L) return maxCooldownMs.coerceAtLeast(0L)
        // Compare against max / base before multiplying so the Long
        // product cannot overflow.
        val multipliedOrMax = ((attemptIndex - 1).toLong())
            .let { steps ->
                if (steps > maxCooldownMs / baseCooldownMs) maxCooldownMs.coerceAtLeast(baseCooldownMs)
                else steps * baseCooldownMs
            }
        // Example with base 1000 and max 30000: attempt 5 gives 4 × 1000 = 4000; attempt 100 has
        // 99 > 30 steps, so it gives 30000. If max < base, the result is base.
        return multipliedOrMax.coerceAtMost(maxCooldownMs).coerceAtLeast(baseCooldownMs)
    }
}
