package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/**
 * The three-way split of a checklist submission's `Result`:
 *  - [SENT] — `Result.isSuccess`.
 *  - [QUEUED] — the failure's message is exactly `"offline"`.
 *  - [NOT_SAVED] — every other failure.
 */
enum class ChecklistSaveOutcome {
    SENT,
    QUEUED,
    NOT_SAVED;

    /** `true` for every outcome except [NOT_SAVED]. */
    val saved: Boolean get() = this != NOT_SAVED

    companion object {
        fun of(result: Result<*>): ChecklistSaveOutcome = when {
            result.isSuccess -> SENT
            // This is an exact, case-sensitive match. A null message or any other text falls
            // through to NOT_SAVED, so a failure counts as queued only on this literal.
            result.exceptionOrNull()?.message == "offline" -> QUEUED
            else -> NOT_SAVED
        }
    }
}
