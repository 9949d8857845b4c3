/*
 * Suspends while the model retries the queued item with this id.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

internal suspend fun retryQueuedItem(
    model: ChecklistQueueListModel,
    id: String
) {
    model.retry(id)
}
