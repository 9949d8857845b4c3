package com.brivevia.uav.app.checklistqueue

/**
 * Sends a checklist item body and reports the resulting [ReplayVerdict] to the callback.
 */
fun interface BodyDispatcher {
    /**
     * Receives an empty string when a replayed queued body was null.
     */
    fun dispatch(body: String, callback: VerdictCallback)
}
