/*
 * Links manual flight screens, the Room table of flight logs, WorkManager and the upload API.
 * Drafts are saved or discarded per user, and finished logs are stored as IN_QUEUE and handed to a
 * WorkManager job. syncManualFlightLogById uploads one row and writes SUCCESS, FAILED or IN_QUEUE
 * back to it. Status and retry count on each row are the shared state that the DAO's eligibility
 * query reads. User-scoped calls take the id from SessionProvider, and every method except
 * addManualFlightForUser runs its work on the IO dispatcher.
 */
package com.brivevia.uav.feature.manual_flight.repository

import android.app.Application
import android.util.Log
import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brivevia.uav.core.common.api.handleApiResponse
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.models.ApiError
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.core.common.states.hasUserContent
import com.brivevia.uav.feature.manual_flight.api.ManualFlightApiService
import com.brivevia.uav.feature.manual_flight.dao.ManualFlightDao
import com.brivevia.uav.feature.manual_flight.extensions.toRequestBody
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

const val TAG = "ManualFlightRepository"

class ManualFlightRepository @Inject constructor(
    private val application: Application,
    private val sessionProvider: SessionProvider,
    private val apiService: ManualFlightApiService,
    private val manualFlightDao: ManualFlightDao,
    private val moshi: Moshi
) {


    /**
     * Raw map adapter, used only by exportDatabaseToJson.
     */
    private val moshiAdapter = moshi.adapter(Map::class.java) as JsonAdapter<Map<String, Any?>>
    private val apiErrorAdapter = moshi.adapter(ApiError::class.java)

    suspend fun getManualFlightLogById(flightLogId: Long): ManualFlightLogState? =
        withContext(Dispatchers.IO) {
            manualFlightDao.getManualFlightLogById(flightLogId)
        }

    /**
     * The error is passed through explicitly, so null stores null rather than the DAO's default
     * text. The retry count is set to the given value, not incremented.
     */
    suspend fun updateRetryCountForFlightLog(
        flightLogId: Long,
        retryCount: Int,
        error: String?
    ): Unit = withContext(Dispatchers.IO) {
        manualFlightDao.updateRetryCount(flightLogId, retryCount, error)
    }


    suspend fun deleteInProgressManualFlightForUser(): Int =
        withContext(Dispatchers.IO) {
            manualFlightDao.deleteInProgressManualFlightForUser(sessionProvider.sharedUserUniqueId.orEmpty())
        }

    /**
     * Stores the draft only when its status is not NONE and it has user content. The insert
     * replaces on conflict, so a draft with an existing id overwrites that row. Otherwise the
     * user's IN_PROCESS drafts are deleted and -1 means nothing was stored.
     */
    suspend fun saveInProcessManualFlightForUser(manualFlightLogState: ManualFlightLogState): Long =
        withContext(Dispatchers.IO) {
            if (manualFlightLogState.status != FlightStatus.NONE && manualFlightLogState.hasUserContent()) {
                manualFlightDao.insertManualFlightLog(manualFlightLogState)
            } else {
                manualFlightDao.deleteInProgressManualFlightForUser(sessionProvider.sharedUserUniqueId.orEmpty())
                -1L
            }
        }


    /**
     * Forces status IN_QUEUE, inserts the log and enqueues a sync job for the new row id. It then
     * polls the job once a second and maps terminal states to a Result. A job that has not started
     * by the timeout also yields success, leaving the row IN_QUEUE in the table.
     */
    suspend fun addManualFlightForUser(
        manualFlightLogState: ManualFlightLogState
    ): Result<Unit> {
        try {
            val manualFlightLogWithQueueState =
                manualFlightLogState.copy(status = FlightStatus.IN_QUEUE)
            val flightLogId =
                manualFlightDao.insertManualFlightLog(manualFlightLogWithQueueState)
            Log.d("ManualFlightRepository", "Successfully inserted flight: $flightLogId")

            val workRequest =
                ManualFlightLogSyncHelper.enqueueSyncSingleFlightLogWork(application, flightLogId)

            val workManager = WorkManager.getInstance(application)

            // The timeout counts loop passes, not clock time. Elapsed rises by 1000 after each
            // poll, so a job seen BLOCKED or ENQUEUED at 0, 1000 and 2000 ms returns success at
            // 3000 ms. Time spent RUNNING also adds to elapsed.
            val startTimeoutMs = 3000L // 3 seconds timeout for BLOCKED or ENQUEUED
            val pollIntervalMs = 1000L // Check every 1 second
            var elapsedTimeMs = 0L

            // Each poll takes only the current value from a fresh LiveData-backed flow.
            var workInfo = workManager.getWorkInfoByIdLiveData(workRequest.id)
                .asFlow()
                .first()

            while (true) {
                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        Log.d(
                            "ManualFlightRepository",
                            "Sync succeeded for flightLogId: $flightLogId"
                        )
                        return Result.success(Unit)
                    }

                    WorkInfo.State.FAILED -> {
                        // Failure details come from the job's output data. A missing message
                        // becomes Unknown error, and a bad request gets its own prefix.
                        val errorMessage = workInfo.outputData.getString("error_message")
                            ?: "Unknown error"
                        val isBadRequest =
                            workInfo.outputData.getBoolean("bad_request", false)
                        if (isBadRequest) {
                            Log.e(
                                "ManualFlightRepository",
                                "Sync failed due to bad request for flightLogId: $flightLogId - $errorMessage"
                            )
                            return Result.failure(Exception("Bad Request: $errorMessage"))
                        }
                        Log.e(
                            "ManualFlightRepository",
                            "Sync failed for flightLogId: $flightLogId - $errorMessage"
                        )
                        return Result.failure(Exception(errorMessage))
                    }

                    WorkInfo.State.CANCELLED -> {
                        Log.e(
                            "ManualFlightRepository",
                            "Sync was cancelled for flightLogId: $flightLogId"
                        )
                        return Result.failure(Exception("Work was cancelled"))
                    }

                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.ENQUEUED -> {
                        // First, check if we've exceeded the timeout for BLOCKED or ENQUEUED
                        if (elapsedTimeMs >= startTimeoutMs) {
                            Log.d(
                                "ManualFlightRepository",
                                "Sync could not start due to prolonged BLOCKED/ENQUEUED state for flightLogId: $flightLogId, current state: ${workInfo.state}"
                            )
                            // Return success without waiting any longer
                            return Result.success(Unit)
                        }
                        Log.d(
                            "ManualFlightRepository",
                            "Waiting for work to start for flightLogId: $flightLogId, current state: ${workInfo.state}"
                        )
                    }

                    // No timeout applies here, so the loop waits until a terminal state is reached
                    // or the coroutine is cancelled.
                    WorkInfo.State.RUNNING -> {
                        Log.d(
                            "ManualFlightRepository",
                            "Work is running for flightLogId: $flightLogId"
                        )
                        // Once we're RUNNING, continue waiting until SUCCEEDED/FAILED
                    }
                }

                delay(pollIntervalMs)
                elapsedTimeMs += pollIntervalMs
                workInfo = workManager.getWorkInfoByIdLiveData(workRequest.id)
                    .asFlow()
                    .first()
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller stops the polling instead of turning into a
            // failed Result.
            if (e is CancellationException) throw e
            Log.e("ManualFlightRepository", "Error adding manual flight: ${e.message}", e)
            return Result.failure(e)
        }
    }


    /**
     * A missing row fails without any database write.
     */
    suspend fun syncManualFlightLogById(flightLogId: Long): Result<Unit> =
        withContext(Dispatchers.IO) {
            val flightLog = manualFlightDao.getManualFlightLogById(flightLogId)
                ?: return@withContext Result.failure(Exception("Flight log not found"))

            val apiResponse = apiService.addManualFlight(flightLog.toRequestBody())

            val apiResult = handleApiResponse(apiResponse)

            // The server's md5 replaces the stored one only when present, and any earlier error is
            // cleared.
            return@withContext if (apiResult.isSuccess) {
                val response = apiResult.getOrNull()
                manualFlightDao.updateManualFlightLog(
                    flightLog.copy(
                        md5 = response?.md5 ?: flightLog.md5,
                        error = null,
                        status = FlightStatus.SUCCESS
                    )
                )
                Result.success(Unit)
            } else {
                val error = apiResult.exceptionOrNull()
                val errorMessage = error?.message ?: "Unknown error"

                // Failures are classified by message text. A message containing Bad Request marks
                // the row FAILED, and any other failure returns it to IN_QUEUE. Both statuses stay
                // eligible for sync while endTimeEpoch is set and retryCount is below the limit,
                // which is not changed here.
                val isBadRequest = errorMessage.contains("Bad Request")
                manualFlightDao.updateManualFlightLog(
                    flightLog.copy(
                        error = errorMessage,
                        status = if (isBadRequest) FlightStatus.FAILED else FlightStatus.IN_QUEUE
                    )
                )
                if (isBadRequest) {
                    Result.failure(Exception("Bad Request: $errorMessage"))
                } else {
                    Result.failure(Exception("Failed to sync flight log: $errorMessage"))
                }
            }
        }


    /**
     * With the DAO defaults, this returns the user's finished IN_QUEUE or FAILED logs with fewer
     * than 10 retries, newest end time first.
     */
    suspend fun getFlightLogsEligibleForSync(): List<ManualFlightLogState> =
        withContext(Dispatchers.IO) {
            manualFlightDao.getFlightLogsEligibleForSync(sessionProvider.sharedUserUniqueId.orEmpty())
        }

    /**
     * If several drafts exist, the DAO returns the one with the highest id.
     */
    suspend fun getInProcessFlightLogForUser(): ManualFlightLogState? =
        withContext(Dispatchers.IO) {
            manualFlightDao.getInProcessFlightLogForUser(sessionProvider.sharedUserUniqueId.orEmpty())
        }

    /**
     * Exports every stored log, for all users, as a list under the manualFlightLogs key of one
     * JSON object.
     */
    suspend fun exportDatabaseToJson(): String = withContext(Dispatchers.IO) {
        val dataMap = mutableMapOf<String, Any?>()

        val flightLogs = manualFlightDao.getAllManualFlightLogs()

        dataMap["manualFlightLogs"] = flightLogs

        moshiAdapter.toJson(dataMap)
    }
}
