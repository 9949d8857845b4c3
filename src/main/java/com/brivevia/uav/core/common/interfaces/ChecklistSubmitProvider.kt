/*
 * Declares suspending calls that submit or update a checklist body and report the outcome as a
 * Result.
 */
package com.brivevia.uav.core.common.interfaces

interface ChecklistSubmitProvider {
    suspend fun submitChecklist(formHash: String, missionHash: String, serializedBody: String): Result<Unit>
    /**
     * Takes a submissionId, unlike submitChecklist, to name the existing submission being updated.
     */
    suspend fun updateChecklist(formHash: String, missionHash: String, submissionId: String, serializedBody: String): Result<Unit>
    suspend fun hasPendingOfflineSubmission(submissionId: String): Boolean
}
