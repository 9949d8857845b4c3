package com.brivevia.uav.core.common.interfaces

/** Uploader for checklist photo form-fields. */
interface ChecklistMediaUploader {
    /** Uploads a checklist form-field photo (JPEG by default), resolving with its URL, or failing with Result.failure. */
    suspend fun uploadChecklistPhoto(
        bytes: ByteArray,
        mimeType: String = "image/jpeg",
        filename: String = "upload.jpg",
    ): Result<String>
}
