/*
 * A Hilt-injected coroutine worker that uploads manual flight logs through ManualFlightRepository.
 * doWork reads an optional "flightLogId" from input data. With an id it syncs that one log;
 * without one it loads every eligible log and syncs each in turn. A failed sync reads the log's
 * stored retry count and writes it back incremented, together with the error message. Any
 * exception thrown along the way reaches doWork, which turns it into a failure carrying
 * "error_message" and "bad_request" output data.
 */
package com.brivevia.uav.feature.manual_flight.work_manager

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.feature.manual_flight.repository.ManualFlightRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class ManualFlightLogWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: ManualFlightRepository,
    requestInterceptor: RequestInterceptor,
    sessionProvider: SessionProvider
) : CoroutineWorker(context, params) {

    companion object {
        const val TAG = "ManualFlightLogWorker"
    }

    /**
     * The init block runs during construction, so the session's user hash is on the interceptor
     * before doWork makes any repository call.
     */
    init {
        requestInterceptor.setUserHash(sessionProvider.sharedUserHash)
    }

    override suspend fun doWork(): Result {
        // The default of -1 marks a run enqueued without an id, such as the one-time or periodic
        // sync-all requests.
        val flightLogId = inputData.getLong("flightLogId", -1L)

        return try {
            // If flightLogId is provided, it's a single flight log sync
            if (flightLogId != -1L) {
                syncSingleFlightLog(flightLogId)
            } else {
                // Fetch all flight logs eligible for sync
                getFlightLogsEligibleForSync()
            }
        } catch (e: Exception) {
            // This catches exceptions thrown by the repository reads, uploads or retry-count
            // writes. Here "bad_request" is always false because no message check is made.
            Log.e(TAG, "Exception occurred during sync: ${e.message}", e)
            Result.failure(
                Data.Builder()
                    .putString("error_message", e.message ?: "Unknown error")
                    .putBoolean("bad_request", false)
                    .build()
            )
        }
    }

    private suspend fun syncSingleFlightLog(flightLogId: Long): Result {
        Log.d(TAG, "Starting sync for flightLogId: $flightLogId")
        val result = repository.syncManualFlightLogById(flightLogId)

        return if (result.isSuccess) {
            Log.d(TAG, "Sync successful for flightLogId: $flightLogId")
            Result.success()
        } else {
            Log.e(
                TAG,
                "Sync failed for flightLogId: $flightLogId with error: ${result.exceptionOrNull()?.message}"
            )

            // The retry count is stored before returning, and the result is failure rather than
            // retry, so WorkManager does not rerun this request itself.
            incrementRetryCountWithError(flightLogId, result.exceptionOrNull()?.message)

            // Fetch updated retry count for new flight log state
            val retryCount = getRetryCount(flightLogId)

            // Return failure result with appropriate handling based on error message
            val errorMessage = result.exceptionOrNull()?.message ?: "Unknown error"
            // "bad_request" is true only when the exception message contains "Bad Request" with
            // that exact case. For example, "HTTP 400 Bad Request" gives true, while "bad request"
            // or a null message gives false.
            Result.failure(
                Data.Builder()
                    .putString("error_message", errorMessage)
                    .putBoolean(
                        "bad_request",
                        result.exceptionOrNull()?.message?.contains("Bad Request") == true
                    )
                    .build()
            )
        }
    }

    private suspend fun getFlightLogsEligibleForSync(): Result {
        Log.d(TAG, "Starting sync for flight logs for the current user that are eligible.")

        val flightLogs = repository.getFlightLogsEligibleForSync()
        var allSuccessful = true

        // Logs are synced one after another, and a failure does not stop the loop. For example,
        // with three logs where the second fails, all three are attempted, only the second's retry
        // count grows, and the run ends in failure.
        for (flightLog in flightLogs) {
            Log.d(TAG, "Attempting to sync flight log with ID: ${flightLog.id}")

            val result = repository.syncManualFlightLogById(flightLog.id)

            if (result.isSuccess) {
                Log.d(TAG, "Successfully synced flight log with ID: ${flightLog.id}")
            } else {
                Log.e(
                    TAG,
                    "Failed to sync flight log with ID: ${flightLog.id} - ${result.exceptionOrNull()?.message}"
                )

                incrementRetryCountWithError(flightLog.id, result.exceptionOrNull()?.message)
                allSuccessful = false
            }
        }

        // An empty list leaves allSuccessful true, so a run with nothing to sync reports success.
        return if (allSuccessful) {
            Log.d(TAG, "Finished syncing all pending or failed manual flight logs.")
            Result.success()
        } else {
            // Unlike the single-log path, this failure sets no "bad_request" key.
            Result.failure(
                Data.Builder()
                    .putString("error_message", "Some flight logs failed to sync.")
                    .build()
            )
        }
    }

    private suspend fun incrementRetryCountWithError(flightLogId: Long, error: String?) {
        // The -1 check mirrors the default that doWork uses for "no id given".
        if (flightLogId == -1L) return  // Skip if no valid flight log ID

        // The count is read and then written back: a stored 2 becomes 3 along with the new error,
        // and a missing log counts as 0, so 1 is written.
        val retryCount = getRetryCount(flightLogId)
        repository.updateRetryCountForFlightLog(flightLogId, retryCount + 1, error)
    }

    // Get the stored retry count for a specific flight log
    private suspend fun getRetryCount(flightLogId: Long): Int {
        val flightLog = repository.getManualFlightLogById(flightLogId)
        return flightLog?.retryCount ?: 0 // Defaults to 0 if not found
    }
}
