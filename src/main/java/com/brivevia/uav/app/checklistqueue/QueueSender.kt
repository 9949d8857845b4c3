package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.app.beans.request.OfflineRequest

/**
 * Submits one queued request and reports the verdict.
 */
fun interface QueueSender {
    /**
     * The outcome reaches callback as a verdict, never as a return value.
     */
    fun send(request: OfflineRequest, userHash: String?, callback: VerdictCallback)
}
