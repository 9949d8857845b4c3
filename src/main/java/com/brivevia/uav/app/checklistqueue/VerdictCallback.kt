/*
 * Receives the outcome of a queued replay; each ReplayHttpListener delivers at most one.
 */
package com.brivevia.uav.app.checklistqueue

fun interface VerdictCallback {
    fun onVerdict(verdict: ReplayVerdict)
}
