/*
 * Uploads a checklist photo in two suspended steps: it asks the server for a presigned upload,
 * then posts the bytes as a multipart form to the returned URL. On success it returns the "key"
 * entry of the presigned fields. Both FormsAPI calls are callback-based. Each is turned into a
 * suspend call with suspendCancellableCoroutine, and a callback resumes it only while the
 * coroutine is still active, so a cancelled caller is not resumed again. A null response or a
 * missing uploadUrl, postParams or key produces Result.failure.
 */
package com.brivevia.uav.app.navigation

import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.beans.response.ChecklistPhotoUploadResponse
import com.brivevia.uav.core.common.RequiredCallbackWithStatus
import com.brivevia.uav.core.common.interfaces.ChecklistMediaUploader
import com.brivevia.uav.core.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Default [ChecklistMediaUploader]. Issues the server presigned-upload request,
 * then posts the payload to S3 via [FormsAPI.uploadMultipartToUrl].
 */
@Singleton
class ChecklistMediaUploaderImpl @Inject constructor() : ChecklistMediaUploader {

    private var logger: Logger? = null

    override suspend fun uploadChecklistPhoto(
        bytes: ByteArray,
        mimeType: String,
        filename: String
    ): Result<String> {
        // Suspends until the presign callback fires. That callback ignores its success flag, so
        // the upload is skipped only when the response itself is null.
        val presigned = requestPresignedUrl()
            ?: return Result.failure(IllegalStateException("requestChecklistPhotoUpload returned null"))
        val uploadUrl = presigned.uploadUrl
            ?: return Result.failure(IllegalStateException("presigned response missing uploadUrl"))
        val postParams = presigned.postParams
            ?: return Result.failure(IllegalStateException("presigned response missing postParams"))
        // The key is read before the upload and returned unchanged once the upload reports
        // success, so the caller gets the server-chosen name rather than the local filename.
        val key = postParams["key"]
            ?: return Result.failure(IllegalStateException("presigned response missing key"))

        // The form fields are built from postParams plus the filename and are sent alongside the
        // file part in the multipart body.
        val fieldsWithFilename = FormsAPI.buildS3PostFields(postParams, filename)!!

        // A null response or a false callback status counts as failure. The response text is
        // not checked.
        uploadToS3(uploadUrl, fieldsWithFilename, filename, mimeType, bytes)
            ?: return Result.failure(IllegalStateException("S3 multipart upload returned no response"))

        // Echo back the key the server vends.
        return Result.success(key)
    }

    private suspend fun requestPresignedUrl(): ChecklistPhotoUploadResponse? =
        suspendCancellableCoroutine { cont ->
            FormsAPI.requestChecklistPhotoUpload(
                logger,
                object : RequiredCallbackWithStatus<ChecklistPhotoUploadResponse?, Boolean?> {
                    override fun callback(response: ChecklistPhotoUploadResponse?, success: Boolean?) {
                        // The success flag is not consulted here; the raw response, which may be
                        // null, goes straight to the caller.
                        if (cont.isActive) cont.resume(response)
                    }
                }
            )
        }

    /**
     * The bytes go in the multipart part named "file", with the given filename and mimeType.
     */
    private suspend fun uploadToS3(
        uploadUrl: String,
        fields: Map<String, String>,
        filename: String,
        mimeType: String,
        bytes: ByteArray
    ): String? = suspendCancellableCoroutine { cont ->
        FormsAPI.uploadMultipartToUrl(
            uploadUrl,
            fields,
            "file",
            filename,
            mimeType,
            bytes,
            null,
            object : RequiredCallbackWithStatus<String?, Boolean?> {
                override fun callback(response: String?, success: Boolean?) {
                    // Only an explicit false maps to null. A null flag passes the response
                    // through, so (null, "ok") counts as success while (false, "ok") counts as
                    // failure.
                    if (cont.isActive) cont.resume(if (success == false) null else response)
                }
            },
            logger
        )
    }
}
