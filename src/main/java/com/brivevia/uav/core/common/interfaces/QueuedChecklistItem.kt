package com.brivevia.uav.core.common.interfaces

/**
 * One queued checklist form. `couldNotSend` distinguishes the two sections of the listing;
 * the `failure*` fields describe why a form could not be sent.
 */
data class QueuedChecklistItem(
    val id: String,
    val formType: Int? = null,
    val formName: String? = null,
    val missionTitle: String? = null,
    val queuedAtMs: Long = 0,
    val couldNotSend: Boolean = false,
    val failureStatus: Int? = null,
    val failureMessage: String? = null,
    val failureStage: String? = null,
) {
    companion object {
        /** `failureStage` values — which request failed. */
        const val STAGE_UPLOAD = "upload"
        /**
         * failureStage is a plain String that may be null, so compare it against these constants
         * rather than assuming one of them.
         */
        const val STAGE_SUBMIT = "submit"
    }
}
