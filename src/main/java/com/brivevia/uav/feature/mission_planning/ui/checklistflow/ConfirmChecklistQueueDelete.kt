package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * Confirms the pending delete through [ChecklistQueueListModel.confirmDelete].
 */
internal suspend fun confirmChecklistQueueDelete(model: ChecklistQueueListModel) {
    // Suspends until the model's confirmDelete returns, so it must be called from a coroutine.
    model.confirmDelete()
}
