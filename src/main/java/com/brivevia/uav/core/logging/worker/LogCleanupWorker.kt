package com.brivevia.uav.core.logging.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.logging.data.LogRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

/**
 * Background task that performs log database cleanup.
 *
 * Responsibilities:
 * - Removes old log entries based on retention settings.
 * - Deletes logs older than [DEFAULT_RETENTION_DAYS] days by default.
 * - Trims each category to its own size limit.
 * - Removes logs exceeding [MAX_ROWS] rows to keep the database under
 *   [MAX_TOTAL_DB_SIZE_MB] megabytes.
 *
 * This worker is scheduled via [WorkManager].
 */
@HiltWorker
class LogCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: LogRepository,
    private val logger: Logger,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            logger.info(Category.AppLog, "Log cleanup worker started.")

            var deletedCount = 0

            // 1) Primary time-based retention: remove entries older than the configured number of days.
            val retentionDays = inputData.getInt(KEY_RETENTION_DAYS, DEFAULT_RETENTION_DAYS)
            // Deletes entries whose timestamp is older than now minus retentionDays. With 30 days
            // the cutoff is now minus 2,592,000,000 ms.
            val cutoffTimestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(retentionDays.toLong())
            val deletedByTime = repository.logEntryDao.deleteOlderThan(cutoffTimestamp)
            if (deletedByTime > 0) {
                deletedCount += deletedByTime
                logger.info(Category.AppLog, "Log Cleanup: Deleted $deletedByTime entries older than $retentionDays days.")
            }

            // 2) Per-category size retention: prune oldest entries to stay under
            //    each category's individual size limit.
            //    Convert the size limit (MB) into an approximate row count.
            logger.info(Category.AppLog, "Starting per-category size cleanup.")
            val categories = Category.all()
            for (category in categories) {
                val limitMb = category.retentionSizeMb
                // Converts MB to an estimated row count. For example, a 5 MB limit gives 5 *
                // 1048576 / 500 = 10485 rows.
                val maxRowsForCategory = 1024 * 1024 * limitMb / ESTIMATED_BYTES_PER_ROW
                val categoryCount = repository.logEntryDao.countForCategory(category.key)
                if (categoryCount > maxRowsForCategory) {
                    // Removes only the overflow, so the category is left exactly at its row limit.
                    val entriesToDelete = categoryCount - maxRowsForCategory
                    val deleted = repository.logEntryDao.deleteOldestForCategory(category.key, entriesToDelete)
                    if (deleted > 0) {
                        deletedCount += deleted
                        logger.info(
                            Category.AppLog,
                            "Log Cleanup: Deleted $deleted entries for category '${category.displayName}' to stay under its ${limitMb}MB limit."
                        )
                    }
                }
            }

            // 3) Global row-count retention.
            val currentCount = repository.logEntryDao.getTotalLogCount()
            // The count is read after steps 1 and 2 have run, so this removes only what is still
            // over the global cap.
            if (currentCount > MAX_ROWS) {
                val entriesToDelete = currentCount - MAX_ROWS
                val deleted = repository.logEntryDao.deleteOldest(entriesToDelete)
                if (deleted > 0) {
                    deletedCount += deleted
                    logger.info(Category.AppLog, "Log Cleanup: Deleted $deleted entries to stay under the global ${MAX_TOTAL_DB_SIZE_MB}MB limit.")
                }
            }

            if (deletedCount == 0) {
                logger.info(Category.AppLog, "Log cleanup finished. No entries needed deletion.")
            } else {
                logger.info(Category.AppLog, "Log cleanup finished. Total entries deleted: $deletedCount.")
            }

            Result.success()
        } catch (e: Exception) {
            // Log via Android Log as the last resort since our Logger might have issues
            Log.e("LogCleanupWorker", "Log database cleanup failed", e)
            // Also try to log via our logger, but this might fail if the logger itself is the problem
            logger.error(Category.AppLog, "Log database cleanup failed.", e)
            // Asks WorkManager to rerun later. Deletions already made stay in place, and a rerun
            // recomputes all counts, so it removes only what is still over a limit.
            Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "LogCleanupWorker"
        private const val WORK_TAG = "LogCleanupWorker"
        /**
         * 10 * 1048576 / 500 = 20971.52, truncated to 20971 rows.
         */
        private const val MAX_ROWS = 20971  // Approximately 10MB if each row is ~500 bytes
        private const val MAX_TOTAL_DB_SIZE_MB = 10
        private const val MAX_BYTES = MAX_TOTAL_DB_SIZE_MB * 1024 * 1024
        private const val ESTIMATED_BYTES_PER_ROW = 500
        
        /** Default retention period for log entries in days. */
        const val DEFAULT_RETENTION_DAYS = 30
        /** Key used to pass the retention period via worker input data. */
        const val KEY_RETENTION_DAYS = "retentionDays"

        /**
         * Schedules periodic cleanup of old log entries.
         *
         * Ensures the worker runs once per day and enqueues a periodic
         * worker, updating any existing one so that the new retention
         * value is applied. The given [days] is stored in input data.
         */
        fun schedule(context: Context, days: Int = DEFAULT_RETENTION_DAYS) {
            // The retention value is fixed in the request's input data, and each run reads it from
            // there.
            val work = PeriodicWorkRequestBuilder<LogCleanupWorker>(
                1,
                TimeUnit.DAYS,
            ).setInputData(
                workDataOf(KEY_RETENTION_DAYS to days),
            ).build()

            // UPDATE replaces the pending request's specification under the same unique name, so a
            // changed retention takes effect without adding a second periodic job.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, work)

            // The companion object has no injected fields, so the logger is taken from the
            // application's Hilt component.
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                LoggerEntryPoint::class.java
            )
            hiltEntryPoint.logger.info(Category.AppLog, "Log cleanup worker scheduled with retention of $days days.")
        }

        /**
         * Cancels automatic log cleanup.
         */
        fun cancel(context: Context) {
            // Uses the same unique name as schedule, so it cancels that periodic job.
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork(WORK_NAME)

            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                LoggerEntryPoint::class.java
            )
            hiltEntryPoint.logger.info(Category.AppLog, "Log cleanup worker cancelled.")
        }
    }
}
