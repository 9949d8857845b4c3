@file:JvmName("ChecklistQueueListModelKt")

package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

/** A count <= 0 has no header at all, so it yields null. */
fun checklistQueueCountForm(count: Int): ChecklistQueueCountForm? = when {
    count <= 0 -> null
    count == 1 -> ChecklistQueueCountForm.ONE
    count == 2 -> ChecklistQueueCountForm.TWO
    else -> ChecklistQueueCountForm.OTHER
}

/**
 * Reason line for a couldn't-send queue item. A non-blank failure message
 * wins (trimmed); otherwise fall back to the upload stage and the stored
 * failure status, and null when there is nothing to show.
 */
fun checklistQueueReason(item: QueuedChecklistItem): ChecklistQueueReason? {
    // Items not marked couldNotSend get no reason, whatever failure fields they carry.
    if (!item.couldNotSend) return null
    // A whitespace-only message such as "  " trims to empty and falls through to stage and status.
    val message = item.failureMessage?.trim().orEmpty()
    if (message.isNotEmpty()) return ChecklistQueueReason.ServerMessage(message)
    val status = item.failureStatus
    // The stage must match exactly; any other stage without a status yields null.
    return if (item.failureStage == "upload") {
        if (status != null) ChecklistQueueReason.UploadStatus(status)
        else ChecklistQueueReason.Upload
    } else {
        status?.let { ChecklistQueueReason.Status(it) }
    }
}
