@file:JvmName("FileUploadRepositoryKt")

package com.brivevia.uav.core.common.repository

import android.app.Application
import android.util.Log
import com.brivevia.uav.core.common.BuildConfig
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.api.FileUploadApiService
import com.brivevia.uav.core.common.api.FileUploadResponse
import com.brivevia.uav.core.common.api.UploadDestinationRequestBody
import com.brivevia.uav.core.common.api.UploadDestinationResponse
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.api.responseToNetworkResponse
import com.brivevia.uav.core.common.api.toMultipartBodyMap
import com.brivevia.uav.core.common.models.UploadConfiguration
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLConnection
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Repository for handling file uploads and responses, supporting legacy multipart uploads.
 *
 * @property application Application context for fetching resources.
 * @property apiService Retrofit service for network requests.
 */
class FileUploadRepository @Inject constructor(
    private val application: Application,
    private val apiService: FileUploadApiService,
    private val moshi: Moshi
) {
    /**
     * Fixed app name sent with upload-destination requests.
     */
    fun getAppName(): String {
        return "AirData_Android"
    }

    fun getAppVersion(): String {
        // Fixed version label tagged with the integer versionCode.
        return "2.3.0.23_${BuildConfig.APP_VERSION_CODE}"
    }


    /**
     * Uploads a gzipped file with form fields as multipart/form-data, using Retrofit.
     *
     * @param requestURL The endpoint URL for uploading the file, provided dynamically at runtime.
     * @param gzipFile The gzipped file to upload.
     * @param formFields A map of form field names and string values.
     * @return Result containing a [FileUploadResponse] or the failure.
     */
    suspend fun uploadFileLegacy(requestURL: String, gzipFile: File, formFields: Map<String, String>): Result<FileUploadResponse> {
        // Create the file part for multipart
        val fileRequestBody = gzipFile.asRequestBody("application/gzip".toMediaTypeOrNull())
        // The server receives the part as "file", named after the file on disk.
        val filePart = MultipartBody.Part.createFormData("file", gzipFile.name, fileRequestBody)

        // Create form field parts
        val formFieldsMap = formFields.mapValues { (_, value) ->
            value.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        // Perform upload using Retrofit
        val response = apiService.uploadFileLegacy(requestURL, filePart, formFieldsMap)

        // Transform Retrofit response to NetworkResponse
        val networkResponse = responseToNetworkResponse(response, response.body()?.string())
        // The legacy endpoint returns a raw body, which is read into a string once before
        // conversion. The body cannot be read a second time afterwards.
        return handleApiResponse(networkResponse)
    }


    /**
     * Uploads a gzipped file with form fields as multipart/form-data.
     *
     * @param requestURL The endpoint URL for uploading the file, provided dynamically at runtime.
     * @param gzipFile The gzipped file to upload.
     * @param formFields A map of form field names and string values.
     * @return Result containing a [FileUploadResponse] or the failure.
     */
    suspend fun uploadFile(requestURL: String, gzipFile: File, formFields: Map<String, String>): Result<FileUploadResponse> {
        // Create the file part for multipart
        val fileRequestBody = gzipFile.asRequestBody("application/gzip".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("file", gzipFile.name, fileRequestBody)

        // Create form field parts
        val formFieldsMap = formFields.mapValues { (_, value) ->
            value.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        // Perform upload using Retrofit
        val response = apiService.uploadFile(requestURL, filePart, formFieldsMap)
        // Unlike the legacy path, the Retrofit response goes straight to handleApiResponse with no
        // raw-body conversion.
        return handleApiResponse(response)
    }

    /**
     * Uploads multiple file parts (files on disk or in-memory content) with form fields as
     * multipart/form-data.
     *
     * @param uploadDestinationUrl The endpoint URL for uploading the files, provided dynamically at runtime.
     * @param formFields A map of form field names and string values.
     * @param fileParts A list of [UploadConfiguration.FilePart] objects containing the files or in-memory content to upload.
     * @return Result containing a [FileUploadResponse] or the failure.
     */
    suspend fun uploadFileWithParts(
        uploadDestinationUrl: String,
        formFields: Map<String, String>,
        fileParts: List<UploadConfiguration.FilePart>
    ): Result<FileUploadResponse> {
        // Create form field parts
        val formFieldsMap = formFields.mapValues { (_, value) ->
            val mediaType = "text/plain".toMediaTypeOrNull()
            // Each form value becomes its own text/plain part, keyed by the field name.
            value.toRequestBody(mediaType)
        }

        // Create file parts; parts with neither a file nor content are skipped
        val parts = fileParts.mapNotNull { filePart ->
            val mimeType = URLConnection.guessContentTypeFromName(filePart.fileName) ?: "application/octet-stream"

            // A part with both file and content set uploads the file, and the content is ignored.
            when {
                filePart.file != null -> {
                    val mediaType = mimeType.toMediaTypeOrNull()
                    val requestBody = filePart.file.asRequestBody(mediaType)
                    MultipartBody.Part.createFormData(
                        filePart.partName,
                        filePart.fileName,
                        requestBody
                    )
                }
                filePart.content != null -> {
                    // The MIME type is guessed from the file name's extension. An unknown
                    // extension falls back to application/octet-stream.
                    val mediaType = mimeType.toMediaTypeOrNull()
                    val requestBody = filePart.content.toRequestBody(mediaType)
                    MultipartBody.Part.createFormData(
                        filePart.partName,
                        filePart.fileName,
                        requestBody
                    )
                }
                else -> null
            }
        }

        // Perform upload using Retrofit
        val response = apiService.uploadFileLegacy(uploadDestinationUrl, parts, formFieldsMap)

        // Transform Retrofit response to NetworkResponse
        val networkResponse = responseToNetworkResponse(response, response.body()?.string())
        return handleApiResponse(networkResponse)
    }

    /**
     * Requests an upload destination from the server.
     *
     * @param userToken The user token for the request.
     * @param filename The name of the file to upload; must not be blank.
     * @param folder Optional folder for the upload.
     * @return Result containing an [UploadDestinationResponse], or the failure (including a blank filename).
     */
    suspend fun getUploadDestination(
        userToken: String,
        filename: String,
        folder: String? = null
    ): Result<UploadDestinationResponse> {
        try {
            // A blank filename throws here and is turned into a failed Result by the catch below,
            // not thrown to the caller.
            require(filename.isNotBlank()) { "Filename cannot be blank." }
            Log.d(TAG, "Requesting upload destination: ${filename}")

            // Prepare request data
            val requestData = UploadDestinationRequestBody(
                appKey = "API_KEY_PLACEHOLDER",
                userToken = userToken,
                appName = getAppName(),
                appVersion = getAppVersion(),
                filename = filename,
                folder = folder
            )
            // Each request field becomes a multipart part; folder may be null and is then left out.
            val multipartMap: Map<String, RequestBody> = requestData.toMultipartBodyMap()

            // Use Android string resource for base URL
            val baseUrl = application.resources.getString(R.string.api_home)
            // The endpoint name is appended directly, so api_home must end with a path separator.
            val requestUrl = "${baseUrl}get_upload_destination"

            // Make the API call using Retrofit
            val response = apiService.getUploadDestination(requestUrl, multipartMap)

            // Handle response using existing infra
            return handleApiResponse(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMessage = "Error requesting upload destination: ${e.message}"
            Log.e(TAG, errorMessage, e)
            // Network and parsing exceptions surface as Result.failure instead of propagating.
            return Result.failure(e)
        }
    }
}

/**
 * Package-level log tag, used by the Log calls in FileUploadRepository.
 */
const val TAG = "FileUploadRepository"
