/*
 * Syncs the user's drones and batteries through the equipment repository as a WorkManager job and
 * turns the outcome into a work result. It reads the user hash from the session, gives it to the
 * request interceptor, then fetches drones and then batteries, keeping each error instead of
 * throwing it. The job succeeds only if both fetches succeed. If both fail, it retries only when
 * both errors are I/O errors; every other outcome is a failure.
 */
package com.brivevia.uav.feature.equipment.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.brivevia.uav.core.common.api.RequestInterceptor
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@HiltWorker
class DroneAndBatteryWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: EquipmentRepository,
    private val requestInterceptor: RequestInterceptor,
    private val sessionProvider: SessionProvider
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "DroneAndBatteryWorker"
    }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            Log.d(TAG, "Starting drone and battery sync.")

            // A blank hash fails the job at once, with no retry, before any repository call is
            // made.
            val userHash = sessionProvider.sharedUserHash
            if (userHash.isBlank()) {
                Log.e(TAG, "User hash is missing. Aborting sync.")
                return@coroutineScope Result.failure()
            }
            // Assigned before the fetches below, so the interceptor already holds the hash when
            // either repository call runs.
            requestInterceptor.userHash = userHash

            // Fetch drones, then batteries, on the IO dispatcher; each call is wrapped so one failure doesn't skip the other
            val (drones, batteries) = withContext(Dispatchers.IO) {
                val drones = runCatching { repository.getDronesForUser(true) }
                val batteries = runCatching { repository.getBatteriesForUser(true) }
                drones to batteries
            }

            if (drones.isSuccess) Log.d(TAG, "Successfully fetched and cached drones.")
            drones.onFailure { Log.e(TAG, "Failed to fetch drones: ${it.message}", it) }

            if (batteries.isSuccess) Log.d(TAG, "Successfully fetched and cached batteries.")
            batteries.onFailure { Log.e(TAG, "Failed to fetch batteries: ${it.message}", it) }

            when {
                drones.isSuccess && batteries.isSuccess -> {
                    Log.d(TAG, "Drones and batteries sync completed successfully.")
                    Result.success()
                }
                drones.isFailure && batteries.isFailure -> {
                    Log.e(TAG, "Both drone and battery sync failed.")
                    // Retry needs both errors to be transient. For example, a
                    // SocketTimeoutException for drones with an IllegalStateException for
                    // batteries gives failure.
                    if (isTransientError(drones.exceptionOrNull()) && isTransientError(batteries.exceptionOrNull())) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
                else -> {
                    // One fetch succeeded and one failed, whatever the error type, so the job
                    // never retries in this case.
                    Log.w(TAG, "Partial success. Marking as failure to avoid inconsistent state.")
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Only exceptions raised outside runCatching reach here, such as from the session
            // provider or the interceptor setter, and they are classified by the same check.
            Log.e(TAG, "Unexpected exception during sync: ${e.message}", e)
            if (isTransientError(e)) Result.retry() else Result.failure()
        }
    }

    /**
     * Any IOException counts, since both named types extend it. Null returns false.
     */
    private fun isTransientError(e: Throwable?): Boolean {
        return e is UnknownHostException || e is SocketTimeoutException || e is IOException
    }
}
