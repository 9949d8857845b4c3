/*
 * Replays the locally stored mission control actions against the server as a background
 * WorkManager job. It reads every stored action in order and groups the actions by mission hash.
 * Each action goes to the repository call that matches its action string, with a request body
 * built from its timestamp, offset and location. An action that succeeds, is unknown or is
 * rejected by the server is deleted from the DAO. A NetworkException, or any other thrown
 * exception, ends the run with a retry and leaves the remaining actions stored.
 */
package com.brivevia.uav.feature.mission.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivevia.uav.core.common.api.NetworkException
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.feature.mission.data.MissionControlRequestBody
import com.brivevia.uav.feature.mission.data.MissionRepository
import com.brivevia.uav.feature.mission.data.PendingMissionActionDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class MissionActionSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val pendingActionDao: PendingMissionActionDao,
    private val repository: MissionRepository,
    requestInterceptor: RequestInterceptor,
    sessionProvider: SessionProvider,
) : CoroutineWorker(context, params) {

    /**
     * Runs at construction, so the interceptor's user hash is set before doWork makes any
     * repository call.
     */
    init {
        requestInterceptor.userHash = sessionProvider.sharedUserHash
    }

    companion object {
        const val TAG = "MissionActionSyncWorker"
    }

    /**
     * Runs on the IO dispatcher, and return@withContext ends the whole run with the given Result.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val actions = pendingActionDao.getAllOrdered()
            // An empty queue has nothing to send, so the job reports success at once.
            if (actions.isEmpty()) return@withContext Result.success()

            // Group by mission hash and process each mission's actions in order
            val grouped = actions.groupBy { it.missionHash }

            // groupBy keeps keys in order of first appearance and keeps the stored order within
            // each group, so stored actions A1, B1, A2 are sent as A1, A2, B1.
            for ((missionHash, missionActions) in grouped) {
                for (action in missionActions) {
                    val body = MissionControlRequestBody(
                        clientTimestamp = action.clientTimestamp,
                        datetimeOffset = action.datetimeOffset,
                        latitude = action.latitude,
                        longitude = action.longitude,
                    )

                    // Matching is exact and lowercase, so an action stored as "START" falls to
                    // else.
                    val result = when (action.action) {
                        "start" -> repository.startMission(missionHash, body)
                        "pause" -> repository.pauseMission(missionHash, body)
                        "resume" -> repository.resumeMission(missionHash, body)
                        "stop" -> repository.stopMission(missionHash, body)
                        else -> null
                    }

                    if (result == null) {
                        // Unknown action type — skip permanently
                        pendingActionDao.deleteById(action.id)
                        continue
                    }

                    result.fold(
                        onSuccess = {
                            pendingActionDao.deleteById(action.id)
                        },
                        onFailure = { error ->
                            when (error) {
                                is NetworkException -> {
                                    // Transient — retry later
                                    Log.w(TAG, "Network error syncing action ${action.id}, will retry")
                                    // Returning here skips the rest of this mission and all later
                                    // missions, and the failed action is not deleted, so the retry
                                    // starts again from it.
                                    return@withContext Result.retry()
                                }
                                else -> {
                                    // Server rejected — drop permanently
                                    Log.w(TAG, "Server rejected action ${action.id}: ${error.message}")
                                    // The loop goes on, so later actions for this mission are
                                    // still sent after one is rejected.
                                    pendingActionDao.deleteById(action.id)
                                }
                            }
                        },
                    )
                }
            }

            // Reached only after every action has been deleted.
            Result.success()
        } catch (e: Exception) {
            // Covers exceptions thrown outside the fold, such as DAO failures, and actions deleted
            // before the failure stay deleted.
            Log.e(TAG, "Unexpected error in sync worker", e)
            Result.retry()
        }
    }
}
