/*
 * Refreshes the model on the IO dispatcher once a second, looping until the calling coroutine is
 * cancelled.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun refreshEverySecond(model: ChecklistQueueListModel) {
    while (true) {
        withContext(Dispatchers.IO) { model.refresh() }
        delay(1_000)
    }
}
