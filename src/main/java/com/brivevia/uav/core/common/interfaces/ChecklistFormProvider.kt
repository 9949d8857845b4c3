package com.brivevia.uav.core.common.interfaces

/** Fetches a checklist form schema and submits operator answers. */
interface ChecklistFormProvider {
    /** Returns the form schema for [formHash], or null when none is available. */
    suspend fun getFormSchema(formHash: String): ChecklistFormSchema?

    /**
     * Submits the operator's answers for the checklist identified by [formHash] against the
     * mission [missionHash]. Returns success or the failure reason.
     */
    suspend fun submitAnswers(
        formHash: String,
        missionHash: String,
        answers: Map<String, ChecklistFieldAnswer>,
    ): Result<Unit>
}
