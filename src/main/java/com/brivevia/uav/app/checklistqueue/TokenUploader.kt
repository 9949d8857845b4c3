package com.brivevia.uav.app.checklistqueue

/** Uploads the signature file for a token and reports its key. */
fun interface TokenUploader {
    /**
     * The key comes back through done rather than as a return value.
     */
    fun upload(token: String, done: UploadCallback)
}
