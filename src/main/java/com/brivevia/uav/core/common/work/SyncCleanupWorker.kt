/*
 * Removes old sync records for one user in the background through WorkManager. scheduleForUser
 * stores the user id in the request's input data under KEY_USER_ID and enqueues a one-time
 * request. When that request runs, doWork reads the id back on the IO dispatcher and asks
 * SyncRepository to trim that user's syncs, first by count and then by age.
 */
package com.brivevia.uav.core.common.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.brivevia.uav.core.common.data.SyncRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class SyncCleanupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncRepository: SyncRepository,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val userId = inputData.getString(KEY_USER_ID)
            // A missing or blank id ends the work as failed before any repository call is made.
            if (userId.isNullOrBlank()) return@withContext Result.failure()
            // Keep at most 20 syncs, then drop anything older than 45 days
            syncRepository.cleanByCount(userId, 20)
            syncRepository.cleanByAge(userId, 45)
            Result.success()
        } catch (e: Exception) {
            // Any exception from either cleanup also becomes a failure, which WorkManager does not
            // retry; if cleanByCount throws, cleanByAge never runs.
            Result.failure()
        }
    }

    companion object {
        const val KEY_USER_ID = "user_id"

        fun scheduleForUser(context: Context, userId: String) {
            val workRequest = OneTimeWorkRequest.Builder(SyncCleanupWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_USER_ID, userId)
                        .build()
                )
                .build()
            // This is a plain enqueue, not unique work, so scheduling the same user twice queues
            // two separate runs.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
