/*
 * Supplies a fixed sequence of ChecklistQueueUiState values for Compose previews of the checklist
 * queue list. Four sample QueuedChecklistItem rows are built once per provider and reused across
 * the states, so the same ids appear in several previews. Their queuedAtMs values are spaced one
 * hour (3,600,000 ms) apart.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

/** Preview states for the checklist queue list. */
class ChecklistQueueStateProvider : PreviewParameterProvider<ChecklistQueueUiState> {

    /**
     * A failed row that carries a server status, a message and the stage "submit".
     */
    private val failedByServer = QueuedChecklistItem(
        id = "1",
        formType = 3,
        formName = "Site Pre-Deployment",
        missionTitle = "Bridge Survey",
        queuedAtMs = 1_764_600_000_000L,
        couldNotSend = true,
        failureStatus = 422,
        failureMessage = "This mission is closed.",
        failureStage = "submit",
    )

    /**
     * A failed row at the "upload" stage with no status, message or mission title.
     */
    private val failedUpload = QueuedChecklistItem(
        id = "2",
        formType = 1,
        formName = "M30 Pre-flight",
        queuedAtMs = 1_764_603_600_000L,
        couldNotSend = true,
        failureStage = "upload",
    )

    private val waitingOne = QueuedChecklistItem(
        id = "3",
        formType = 4,
        formName = "Risk Assessment",
        missionTitle = "Roof Inspection",
        queuedAtMs = 1_764_607_200_000L,
    )

    /**
     * Only the id is set, so every other field takes its constructor default.
     */
    private val waitingLegacy = QueuedChecklistItem(
        id = "4",
    )

    /**
     * The five states are both sections filled, waiting with drain stopped, offline, a pending
     * delete and loaded-but-empty; pendingDeleteId "1" matches failedByServer's id.
     */
    override val values: Sequence<ChecklistQueueUiState> = sequenceOf(
        ChecklistQueueUiState(couldNotSend = listOf(failedByServer, failedUpload), waiting = listOf(waitingOne, waitingLegacy), isLoaded = true),
        ChecklistQueueUiState(waiting = listOf(waitingOne), isLoaded = true, isDrainRunning = false),
        ChecklistQueueUiState(waiting = listOf(waitingOne, waitingLegacy), isLoaded = true, isOnline = false),
        ChecklistQueueUiState(couldNotSend = listOf(failedByServer), isLoaded = true, pendingDeleteId = "1"),
        ChecklistQueueUiState(isLoaded = true),
    )
}
