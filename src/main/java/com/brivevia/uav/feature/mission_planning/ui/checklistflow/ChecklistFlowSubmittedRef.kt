package com.brivevia.uav.feature.mission_planning.ui.checklistflow

/** Forwards a submitted checklist to the activity. */
internal class ChecklistFlowSubmittedRef(
    private val activity: ChecklistFlowActivity,
) : Function2<Int, String, Unit> {
    /**
     * Passes both arguments through unchanged, in the same order.
     */
    override fun invoke(formTypeId: Int, formName: String) {
        activity.onChecklistSubmitted(formTypeId, formName)
    }
}
