/*
 * Immutable tally of sync outcomes by category, every count defaulting to zero.
 */
package com.brivevia.uav.app.ui

data class SyncCounts(
    val uploaded: Int = 0,
    val failed: Int = 0,
    val skipped: Int = 0,
    val unsupported: Int = 0,
    val tooOld: Int = 0,
    val queued: Int = 0,
    val processed: Int = 0,
    val total: Int = 0,
)
