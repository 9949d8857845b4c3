package com.brivevia.uav.app.checklistqueue

/**
 * The outcome of replaying a queued checklist submit: confirmed, rejected (with status,
 * message and stage), auth failed, or not counted.
 */
sealed class ReplayVerdict {
    object Confirmed : ReplayVerdict()
    /**
     * Unlike Rejected, AuthFailed carries no status, message or stage.
     */
    object AuthFailed : ReplayVerdict()

    // stage is where the rejection happened: STAGE_SUBMIT or STAGE_UPLOAD.
    data class Rejected(val status: Int?, val message: String?, val stage: String) : ReplayVerdict()
    /**
     * This listener reports NotCounted with a null status whenever no HTTP status was recorded.
     */
    data class NotCounted(val status: Int?) : ReplayVerdict()

    companion object {
        const val STAGE_SUBMIT: String = "submit"
        const val STAGE_UPLOAD: String = "upload"
    }
}
