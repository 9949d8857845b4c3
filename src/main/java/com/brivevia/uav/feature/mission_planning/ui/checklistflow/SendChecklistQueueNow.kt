package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * Sends the queued checklists now through [ChecklistQueueListModel.sendNow].
 */
internal suspend fun sendChecklistQueueNow(model: ChecklistQueueListModel) {
    // Suspends until the model's sendNow returns, so it must be called from a coroutine.
    model.sendNow()
}
