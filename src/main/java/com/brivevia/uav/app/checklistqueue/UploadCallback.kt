package com.brivevia.uav.app.checklistqueue

/**
 * The callback TokenUploader reports through; a non-null failure is the verdict to pass on.
 */
fun interface UploadCallback {
    /** key is the uploaded key; failure is null when the upload succeeded. */
    fun onUploaded(key: String?, failure: ReplayVerdict?)
}
