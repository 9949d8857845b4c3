package com.brivevia.uav.core.common.helpers

import android.util.Log
import com.brivevia.uav.core.common.api.FileUploadResponse
import com.brivevia.uav.core.common.api.ServerAuthException
import com.brivevia.uav.core.common.api.UploadDestinationResponse
import com.brivevia.uav.core.common.models.JavaResult
import com.brivevia.uav.core.common.models.UploadConfiguration
import com.brivevia.uav.core.common.models.toJavaResult
import com.brivevia.uav.core.common.repository.FileUploadRepository
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * Java-friendly utilities for file upload operations.
 *
 * This class provides static methods that Java code can easily call to perform
 * blocking file uploads with automatic Kotlin-to-Java interop.
 */
class FileUploadUtils {

	companion object {
		private const val TAG = "FileUploadUtils"

		/**
		 * Delays the current thread for specified time.
		 * @param millis The time to sleep in milliseconds, use zero or negative to skip delay.
		 */
		@JvmStatic
		fun delayThread(millis: Long = 30000) {
			// Zero or negative skips the sleep entirely; the default of 30000 ms waits 30 seconds.
			if (millis > 0) try {
				Thread.sleep(millis)
			} catch (e: InterruptedException) {
				Log.e(TAG, "Thread was interrupted during delay: ${e.message}")
				// Restore the interrupt flag cleared by the catch, so the caller's loop or
				// executor can still notice the interruption and stop.
				Thread.currentThread().interrupt()
			}
		}

		/**
		 * Runs a suspend function synchronously from non-suspend context.
		 * Translates InterruptedException/CancellationException thrown by
		 * runBlocking during shutdown into a typed failure.
		 *
		 * @param onInterrupt Produces the typed failure value returned when runBlocking is
		 * interrupted or cancelled during shutdown.
		 * @param block The suspend function to execute.
		 * @return The result of the suspend call, or the typed failure if interrupted/cancelled.
		 */
		private inline fun <T> runBlockingInterruptible(
			onInterrupt: () -> T,
			crossinline block: suspend () -> T
		): T {
			return try {
				runBlocking { block() }
			} catch (e: InterruptedException) {
				// Catching InterruptedException clears the thread's interrupt flag, so it is set
				// again here for callers further up to see the shutdown.
				Thread.currentThread().interrupt()
				Log.w(TAG, "Blocking upload interrupted during shutdown; treating as failure", e)
				onInterrupt()
			} catch (e: java.util.concurrent.CancellationException) {
				// Java's CancellationException is the supertype of the coroutine one, so this also
				// catches cancellation of the block; the interrupt flag is set so the thread still
				// winds down.
				Thread.currentThread().interrupt()
				Log.w(TAG, "Blocking upload cancelled during shutdown; treating as failure", e)
				onInterrupt()
			}
		}

		/**
		 * Uploads a file synchronously from non-suspend context.
		 *
		 * @param repository The file upload repository
		 * @param uploadMethod API_V1 versus Legacy upload target
		 * @param requestURL The upload API endpoint URL
		 * @param gzipFile The gzipped file to upload
		 * @param formFields Additional form fields
		 * @return JavaResult containing FileUploadResponse on success or an exception on failure
		 */
		@JvmStatic
		fun uploadFileBlocking(
			repository: FileUploadRepository,
			uploadMethod: UploadDestinationResponse.UploadMethod,
			requestURL: String,
			gzipFile: File,
			formFields: Map<String, String>
		): JavaResult<FileUploadResponse> = runBlockingInterruptible(
			onInterrupt = { JavaResult(null, InterruptedException("uploadFileBlocking interrupted during shutdown")) }
		) {
			// Every method other than API_V1, including any added later, goes to the legacy
			// upload.
			when (uploadMethod) {
				UploadDestinationResponse.UploadMethod.API_V1 -> {
					repository.uploadFile(requestURL, gzipFile, formFields).toJavaResult()
				}
				else ->
				repository.uploadFileLegacy(requestURL, gzipFile, formFields).toJavaResult()
			}
		}

		/**
		 * Uploads multiple file parts synchronously from non-suspend context.
		 *
		 * @param repository The file upload repository
		 * @param uploadDestinationUrl The upload API endpoint URL
		 * @param formFields Additional form fields
		 * @param fileParts List of file parts to upload
		 * @return JavaResult containing FileUploadResponse on success or an exception on failure
		 */
		@JvmStatic
		fun uploadFileWithPartsBlocking(
			repository: FileUploadRepository,
			uploadDestinationUrl: String,
			formFields: Map<String, String>,
			fileParts: List<UploadConfiguration.FilePart>
		): JavaResult<FileUploadResponse> = runBlockingInterruptible(
			onInterrupt = { JavaResult(null, InterruptedException("uploadFileWithPartsBlocking interrupted during shutdown")) }
		) {
				repository.uploadFileWithParts(uploadDestinationUrl, formFields, fileParts).toJavaResult()
		}

		/**
		 * Gets upload destination URL synchronously from non-suspend context.
		 * Returns a special response on auth failure, or null on any other error.
		 *
		 * @param repository The file upload repository
		 * @param userToken User authentication token
		 * @param filename Filename to upload
		 * @param folder Folder name for organization
		 * @return UploadDestinationResponse containing upload method and URL, or null on error
		 */
		@JvmStatic
		fun getUploadDestinationBlocking(
			repository: FileUploadRepository,
			userToken: String,
			filename: String,
			folder: String
		): UploadDestinationResponse? = runBlockingInterruptible(
			onInterrupt = { null }
		) {
			try {
				val result = repository.getUploadDestination(userToken, filename, folder)
				val error = result.exceptionOrNull()
				when {
					// With no error, the successful value is returned as is.
					error == null -> result.getOrNull()
					// Auth failures return a non-null response with the third argument true, so
					// callers can tell them apart from the null used for every other error.
					error is ServerAuthException -> {
						Log.e(TAG, "Authentication error while getting upload destination: ${error.message}")
						// Return special response for auth failure
						UploadDestinationResponse(
							"",
							UploadDestinationResponse.UploadMethod.API_V1,
							true
						)
					}
					else -> {
						Log.e(TAG, "Error getting upload destination: ${error.message}", error)
						null
					}
				}
			} catch (e: Throwable) {
				Log.e(TAG, "Unexpected thrown error while getting upload destination: ${e.message}", e)
				null
			}
		}
	}
}
