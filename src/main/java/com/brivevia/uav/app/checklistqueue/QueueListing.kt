package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.app.beans.request.OfflineRequest

/**
 * The queue split into two groups: requests that could not be sent and requests still waiting.
 */
data class QueueListing(
        val couldNotSend: List<OfflineRequest> = emptyList(),
        val waiting: List<OfflineRequest> = emptyList()
) {
    /**
     * Empty only when neither group holds a request, so the default listing is empty.
     */
    val isEmpty: Boolean get() = couldNotSend.isEmpty() && waiting.isEmpty()
}
