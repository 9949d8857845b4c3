/*
 * Builds and enqueues WorkManager requests that run ManualFlightLogWorker in three ways: for one
 * flight log passed through input data, once for all eligible logs, or every 15 minutes. It also
 * enqueues a one-off DroneAndBatteryWorker run. Every request needs a connected network and uses
 * exponential backoff starting at 30 seconds. Unique work names keep at most one pending request
 * per name. The "flightLogId" input key must match what the worker reads, and leaving it out makes
 * the worker sync all eligible logs.
 */
package com.brivevia.uav.feature.manual_flight.work_manager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker
import java.util.concurrent.TimeUnit

object ManualFlightLogSyncHelper {

    // Method for syncing a single flight log by ID
    fun enqueueSyncSingleFlightLogWork(context: Context, flightLogId: Long): OneTimeWorkRequest {
        // The worker reads this key with a default of -1 and treats -1 as "sync everything", so a
        // log whose real id is -1 cannot be targeted this way.
        val inputData = Data.Builder()
            .putLong("flightLogId", flightLogId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(ManualFlightLogWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .setInputData(inputData)
            .build()

        // Because the id is in the name, requests for different logs coexist, while a second call
        // for the same id cancels the unfinished one and queues this request in its place.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "SyncSingleFlightLogWork_$flightLogId",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

        // Return the enqueued WorkRequest
        return workRequest
    }

    // Method for syncing all flight logs eligible for sync (one-time sync)
    @JvmStatic
    fun enqueueSyncWork(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // No input data is set, so the worker falls back to -1 and takes its sync-all path.
        val syncWork = OneTimeWorkRequest.Builder(ManualFlightLogWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()

        // The periodic request uses a separate unique name, so this does not cancel its schedule.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("SyncManualFlightWork", ExistingWorkPolicy.REPLACE, syncWork)
    }

    // Periodic work for syncing all eligible flight logs
    @JvmStatic
    fun enqueuePeriodicSyncWork(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic work.
        val syncWork = PeriodicWorkRequestBuilder<ManualFlightLogWorker>(15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()

        // UPDATE keeps an existing schedule under this name and applies the new request's
        // settings, so calling this on every start does not reset the period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "SyncManualFlightPeriodicWork",
                ExistingPeriodicWorkPolicy.UPDATE,
                syncWork
            )
    }

    // Worker for syncing drone and battery data
    @JvmStatic
    fun enqueueDroneAndBatteryWorker(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val syncWork = OneTimeWorkRequest.Builder(DroneAndBatteryWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()

        // REPLACE cancels any unfinished run under this name before queuing the new one.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("SyncDroneAndBatteryWork", ExistingWorkPolicy.REPLACE, syncWork)
    }
}
