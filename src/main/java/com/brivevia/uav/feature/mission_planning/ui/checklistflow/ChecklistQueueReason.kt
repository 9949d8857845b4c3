package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * A structured failure reason for a queue row.
 */
sealed class ChecklistQueueReason {
    /** The server reply carried a message. */
    data class ServerMessage(val text: String) : ChecklistQueueReason()

    /** An HTTP status. */
    data class Status(val status: Int) : ChecklistQueueReason()

    /** The upload step failed. */
    object Upload : ChecklistQueueReason()

    /** The upload step returned a status. */
    data class UploadStatus(val status: Int) : ChecklistQueueReason()
}
