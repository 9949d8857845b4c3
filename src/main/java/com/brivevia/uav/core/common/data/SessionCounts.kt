package com.brivevia.uav.core.common.data

/** Per-status file totals for one session. */
data class SessionCounts(
    val sessionId: Long,
    val processed: Int,
    val total: Int,
    val uploaded: Int,
    val queued: Int,
    val skipped: Int,
    val unsupported: Int,
    val tooOld: Int,
    val failed: Int,
)
