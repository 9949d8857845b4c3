package com.brivevia.uav.feature.mission.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Enqueues the replay of queued mission control actions. The request waits for a connected
 * network.
 */
object MissionActionSyncHelper {

    const val WORK_NAME = "SyncPendingMissionActionsWork"

    // Each run replays the whole queue. A new request goes after a run in progress instead of
    // cancelling it mid-way; a run queued with nothing left to send ends at once.
    @JvmStatic
    fun enqueue(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val syncWork = OneTimeWorkRequest.Builder(MissionActionSyncWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, syncWork)
    }
}
