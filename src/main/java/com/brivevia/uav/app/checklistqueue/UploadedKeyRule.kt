package com.brivevia.uav.app.checklistqueue

/**
 * Turns an upload's key and response into a result: no response, or a blank key, is a failure.
 */
object UploadedKeyRule {

    /**
     * A null response fails first, even when a key is present; a whitespace-only key such as " "
     * also fails.
     */
    @JvmStatic fun result(key: String?, response: String?): Result<String> {
        if (response == null) {
            return Result.failure(IllegalStateException("S3 multipart upload returned no response"))
        }
        val uploaded = key
        if (uploaded.isNullOrBlank()) {
            return Result.failure(IllegalStateException("presigned response has an empty key"))
        }
        return Result.success(uploaded)
    }

}
