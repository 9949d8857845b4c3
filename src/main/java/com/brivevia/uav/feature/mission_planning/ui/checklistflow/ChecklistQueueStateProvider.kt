package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

/** Preview states for the checklist queue list. */
class ChecklistQueueStateProvider : PreviewParameterProvider<ChecklistQueueUiState> {

    /**
     * Failed at the submit stage, with both an HTTP status and a server message set.
     */
    private val failedByServer = QueuedChecklistItem(
        id = "1",
        priority = 3,
        title = "Site Pre-Deployment",
        subtitle = "Bridge Survey",
        createdAtMillis = 1_764_600_000_000L,
        isFailed = true,
        httpStatus = 422,
        serverMessage = "This mission is closed.",
        stage = "submit",
    )

    /**
     * Failed at the upload stage, with no status or message.
     */
    private val failedUpload = QueuedChecklistItem(
        id = "2",
        priority = 1,
        title = "M30 Pre-flight",
        createdAtMillis = 1_764_603_600_000L,
        isFailed = true,
        stage = "upload",
    )

    /**
     * createdAtMillis values step by 3_600_000 ms, so the rows are one hour apart.
     */
    private val waitingOne = QueuedChecklistItem(
        id = "3",
        priority = 4,
        title = "Risk Assessment",
        subtitle = "Roof Inspection",
        createdAtMillis = 1_764_607_200_000L,
    )

    /**
     * Only an id is given, so this row previews every other field at its default.
     */
    private val waitingLegacy = QueuedChecklistItem(
        id = "4",
    )

    /**
     * Covers both sections, waiting only, offline, a pending delete on row "1", and the empty
     * list.
     */
    override val values: Sequence<ChecklistQueueUiState> = sequenceOf(
        ChecklistQueueUiState(failed = listOf(failedByServer, failedUpload), waiting = listOf(waitingOne, waitingLegacy), loaded = true),
        ChecklistQueueUiState(waiting = listOf(waitingOne), loaded = true, busy = false),
        ChecklistQueueUiState(waiting = listOf(waitingOne, waitingLegacy), loaded = true, offline = true),
        ChecklistQueueUiState(failed = listOf(failedByServer), loaded = true, pendingDeleteId = "1"),
        ChecklistQueueUiState(loaded = true),
    )
}
