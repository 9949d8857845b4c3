/*
 * Exercises the app's logging end to end: a Logger taken from the app's Hilt component writes rows
 * into the log_entries table, and LogCleanupWorker prunes that table by age, by each category's
 * size cap and by a global row cap. Each test reads and seeds the same LogEntryDao the app uses,
 * so rows logged by the app itself (the scheduling and worker messages) share the table. Rule
 * tests therefore first wait for the app's startup log line and then empty the table. The cleanup
 * runs either through the app's worker factory or through one whose logger writes elsewhere, so
 * the worker's own log lines stay out of the counts.
 */
package com.brivevia.uav.core.logging

import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.activity.LocalizationTestActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.logging.data.LogEntry
import com.brivevia.uav.core.logging.data.LogEntryDao
import com.brivevia.uav.core.logging.data.LogRepository
import com.brivevia.uav.core.logging.data.LogViewModel
import com.brivevia.uav.core.logging.data.LoggingDatabase
import com.brivevia.uav.core.logging.worker.LogCleanupWorker
import com.brivevia.uav.core.logging.worker.LoggerEntryPoint
import com.brivevia.uav.core.signIn
import com.squareup.moshi.Moshi
import dagger.hilt.EntryPoints
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logging through AirDataApplication's component: the Logger its classes get (LoggerEntryPoint), the
 * log_entries table, and LogCleanupWorker as the app schedules it and Hilt's worker factory makes it.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    /**
     * The same DAO the app writes to, so assertions see both the rows the test inserts and those
     * the logger or the worker adds.
     */
    private lateinit var dao: LogEntryDao
    private lateinit var logger: Logger

    @Before
    fun setUp() {
        dao = appBinding<LoggingDatabase>("provideLoggingDatabaseProvider").logDao()
        logger = EntryPoints.get(app, LoggerEntryPoint::class.java).logger
    }

    /**
     * Builds a row dated ageDays before now; for example, ageDays = 40 gives a timestamp 40 × 86
     * 400 000 ms in the past, which the default cleanup in the first test removes.
     */
    private fun entry(category: String, ageDays: Long, message: String = "m") = LogEntry(
        userId = "u", timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays),
        level = LogLevel.INFO, category = category, message = message
    )

    /** Runs the worker as WorkManager would: made by the app's worker factory (Hilt's), or over [quiet]'s logger. */
    private fun runCleanup(quiet: Boolean = false, days: Int? = null): ListenableWorker.Result {
        // The app's own factory makes the worker with the injected repository and logger, so that
        // worker logs into the counted table.
        val appFactory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // The quiet factory builds the worker over the shared DAO for pruning but hands it
        // quietLogger(), whose writes go to a separate in-memory database.
        val factory = if (!quiet) appFactory else object : WorkerFactory() {
            override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) =
                LogCleanupWorker(appContext, workerParameters, LogRepository(AppSession.getInstance(), dao, Moshi.Builder().build()), quietLogger())
        }
        // The worker is built and run directly rather than enqueued, so the result is returned
        // synchronously and no constraints apply.
        val builder = TestListenableWorkerBuilder<LogCleanupWorker>(app).setWorkerFactory(factory)
        // Without input data the worker uses its own default retention; with days = 7 a 10-day-old
        // row goes and a 5-day-old row stays.
        if (days != null) builder.setInputData(workDataOf(LogCleanupWorker.KEY_RETENTION_DAYS to days))
        return runBlocking { builder.build().doWork() }
    }

    /**
     * Polls the table every 20 ms because a logged entry can appear after the logger call returns;
     * withTimeout fails the test after 60 s instead of looping forever.
     */
    private suspend fun awaitEntry(message: String): LogEntry = withTimeout(60_000) {
        var found: LogEntry? = null
        while (found == null) {
            found = dao.getAllLogEntries().firstOrNull { it.message == message }
            if (found == null) delay(20)
        }
        found
    }

    @Test
    fun loggerStoresEntryAndCleanupWorkerDropsOldOnes() = runBlocking {
        // The app's start schedules the daily cleanup.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LogCleanupWorker").get().size)
        // Signing in gives the stored entry the session's user id checked below.
        signIn("pilot@example.com", "Flight#2024")
        // Category.Streaming is stored as its key "streaming", and the throwable's message ends up
        // in the stack trace text.
        logger.error(Category.Streaming, "encoder failed", IllegalStateException("boom"), instanceId = 3)
        val stored = awaitEntry("encoder failed")
        assertEquals(LogLevel.ERROR, stored.level)
        assertEquals("streaming", stored.category)
        assertEquals(AppSession.getInstance().sharedUserUniqueId, stored.userId)
        assertEquals(3, stored.instanceId)
        assertTrue(stored.stackTrace!!.contains("boom"))

        // A 40-day-old row that the default retention removes while the fresh error entry stays.
        dao.insert(entry("flight_sync", ageDays = 40, message = "stale"))
        assertEquals(ListenableWorker.Result.success(), runCleanup())

        val messages = dao.getAllLogEntries().map { it.message }
        assertTrue("stale" !in messages)
        assertTrue("encoder failed" in messages)
        // The worker made by the app's factory logs its start into this same table, which shows it
        // received the app's logger.
        awaitEntry("Log cleanup worker started.")
        // The runBlocking body must end in Unit, since the last call returns a LogEntry and a
        // JUnit test method must return void.
        Unit
    }

    /** A logger over its own database, so the worker's log lines don't change the counts below. */
    private fun quietLogger(): Logger =
        Logger(AppSession.getInstance(), Room.inMemoryDatabaseBuilder(app, LoggingDatabase::class.java).build().logDao())

    /** The rule tests start from an empty table: the app's start has logged that it scheduled the cleanup. */
    private suspend fun emptyTable() {
        // Waiting for the startup line first keeps it from landing after the delete and adding a
        // row to the counts.
        awaitEntry("Log cleanup worker scheduled with retention of 30 days.")
        // Every stored timestamp is below Long.MAX_VALUE, so this deletes all rows.
        dao.deleteOlderThan(Long.MAX_VALUE)
    }

    @Test
    fun cleanupKeepsTheRetentionDaysGivenAsInput() = runBlocking {
        emptyTable()
        dao.insertAll(listOf(entry("checklist", 10, "ten days"), entry("checklist", 5, "five days")))
        runCleanup(quiet = true, days = 7)
        assertEquals(listOf("five days"), dao.getAllLogEntries().map { it.message })
    }

    @Test
    fun cleanupTrimsEachCategoryToItsSizeCapThenAllRowsToTheGlobalCap() = runBlocking {
        emptyTable()
        // Streaming rows are newer than the legacy rows (now − 10 000 + i against now − 100 000 +
        // i), so the global trim reaches the legacy rows first.
        val now = System.currentTimeMillis()
        // Streaming may keep 2 MB / 500 B = 4194 rows; a key outside Category.all() has no cap
        // of its own and only counts towards the global 20971.
        val streaming = (0 until 4200).map { i -> entry("streaming", 0).copy(timestamp = now - 10_000 + i, message = "s$i") }
        val other = (0 until 16800).map { i -> entry("legacy", 0).copy(timestamp = now - 100_000 + i, message = "o$i") }
        dao.insertAll(streaming + other)

        runCleanup(quiet = true)

        // 4 200 streaming rows minus the cap of 4 194 leaves 6 to drop, the oldest ones s0 to s5.
        assertEquals(4194, dao.countForCategory("streaming"))
        // The list ends with the oldest kept streaming row, which is s6 once s0 to s5 are gone.
        assertEquals("s6", dao.getRecentLogEntriesForCategory("streaming", 5000).last().message)
        // After the category trim 4 194 + 16 800 = 20 994 rows remain, 23 above the global cap of
        // 20 971.
        assertEquals(20971, dao.getTotalLogCount())
        // Those 23 global removals are the oldest rows overall, which are all legacy ones: 16 800
        // − 23 = 16 777.
        assertEquals(16800 - 23, dao.countForCategory("legacy"))
    }

    @Test
    fun unknownCategoryKeyIsLoggedUnderAppLog() = runBlocking {
        // A key that is no known category is stored under the app-log key instead of being
        // dropped.
        logger.warn("no_such_category", "fallback")
        assertEquals(Category.APP_LOG_KEY, awaitEntry("fallback").category)
    }

    @Test
    fun exportGroupsEntriesByDayOldestDayFirst() = runBlocking {
        // Noon today keeps noon + 1 s and noon − 3 days from crossing midnight, so the mission
        // rows fall on exactly two days.
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        dao.insertAll(listOf(
            entry("missions", 0).copy(timestamp = noon - TimeUnit.DAYS.toMillis(3), message = "older"),
            entry("missions", 0).copy(timestamp = noon, message = "first"),
            entry("missions", 0).copy(timestamp = noon + 1000, message = "second"),
            entry("checklist", 0).copy(timestamp = noon, message = "other category"),
        ))
        // The settings screen's debug export, through the LogViewModel Hilt gives an app screen.
        var viewModel: LogViewModel? = null
        // The activity is opened only to obtain a Hilt-made LogViewModel; the reference stays
        // usable after the scenario closes.
        ActivityScenario.launch(LocalizationTestActivity::class.java).use { scenario ->
            scenario.onActivity { viewModel = ViewModelProvider(it)[LogViewModel::class.java] }
        }
        val batches = viewModel!!.exportDbForDebugBlocking("missions")

        // All three mission rows fit into a single JSON batch.
        assertEquals(1, batches.size)
        val json = batches.single()
        // Days come oldest first, so the row from three days ago precedes today's rows.
        assertTrue(json.indexOf("older") < json.indexOf("second"))
        // Within a day the newer row, "second", comes before "first".
        assertTrue(json.indexOf("second") < json.indexOf("first"))
        assertTrue("other category" !in json)
    }
}
