package com.brivevia.uav.app.async

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Retries any durably-saved legal acceptance record that didn't reach the
 * server the first time (offline, transient server error, etc.). Scheduled by
 * [LegalAcceptanceAPI.recordAcceptance] and [LegalAcceptanceAPI.retryPendingOnLaunch].
 */
@HiltWorker
class LegalAcceptanceRetryWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Both the one-shot and the daily request run this worker.
     */
    override suspend fun doWork(): Result {
        val context = applicationContext
        // cancelRetries stops only the daily job, so this early return also ends periodic retries
        // once storage is empty.
        if (!LegalAcceptanceAPI.hasPending(context)) {
            // Nothing left to retry; no point keeping the periodic job alive.
            LegalAcceptanceAPI.cancelRetries(context)
            return Result.success()
        }
        // A thrown error, such as a malformed stored entry, counts as not sent, and the entries
        // stay stored.
        val allSent = try {
            LegalAcceptanceAPI.sendPending(context)
        } catch (e: Exception) {
            Log.w(TAG, "Legal acceptance retry threw: ${e.message}")
            false
        }
        // This is true only if storage was empty after the pass.
        if (allSent) {
            LegalAcceptanceAPI.cancelRetries(context)
        }
        // Always success: even a failed retry leaves the entry pending on disk, so the next
        // periodic run still gets another attempt regardless of this run's outcome.
        return Result.success()
    }

    private companion object {
        const val TAG = "LegalAcceptanceRetry"
    }
}
