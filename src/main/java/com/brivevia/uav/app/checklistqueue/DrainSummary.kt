package com.brivevia.uav.app.checklistqueue

/**
 * What a drain did. [ran] is false when the drain did not run.
 */
data class DrainSummary(
    val sent: Int = 0,
    val rejected: Int = 0,
    val notCounted: Int = 0,
    val authStopped: Boolean = false,
    val ran: Boolean = true,
) {
    /** True when some items were not counted and should be retried. */
    val wantsRetry: Boolean get() = notCounted > 0
}
