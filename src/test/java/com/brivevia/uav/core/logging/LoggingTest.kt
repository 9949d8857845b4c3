package com.brivevia.uav.core.logging

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.logging.data.LogEntry
import com.brivevia.uav.core.logging.data.LogEntryDao
import com.brivevia.uav.core.logging.data.LogRepository
import com.brivevia.uav.core.logging.data.LoggingDatabase
import com.brivevia.uav.core.logging.di.LoggingModule
import com.brivevia.uav.core.logging.worker.LogCleanupWorker
import com.brivevia.uav.core.logging.worker.LogCleanupWorker_AssistedFactory
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggingTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val session = object : SessionProvider {
        override val sharedIsEnterprise = false
        override val sharedIsCalAvailable = false
        override val sharedIsLaancAvailable = false
        override val sharedIsFree = true
        override val sharedUserName: String? = "pilot"
        override val sharedUserToken: String? = null
        override val sharedUserHash = "hash"
        override val sharedUserUniqueId: String? = "user-42"
        override val sharedUserUnits = Units()
    }
    private lateinit var db: LoggingDatabase
    private lateinit var dao: LogEntryDao
    private lateinit var logger: Logger

    @Before
    fun setUp() {
        // The module's own database file "logging_database", as the app opens it.
        db = LoggingModule.provideLoggingDatabase(context)
        dao = LoggingModule.provideLogEntryDao(db)
        logger = LoggingModule.provideLogger(session, dao)
    }

    @After
    fun tearDown() = db.close()

    private fun entry(category: String, ageDays: Long, message: String = "m") = LogEntry(
        userId = "u", timestamp = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays),
        level = LogLevel.INFO, category = category, message = message
    )

    /** Runs the worker as WorkManager would, through its assisted factory. */
    private fun runCleanup(workerLogger: Logger = logger, days: Int? = null): ListenableWorker.Result {
        val assisted = LogCleanupWorker_AssistedFactory { ctx, params ->
            LogCleanupWorker(ctx, params, LogRepository(session, dao, Moshi.Builder().build()), workerLogger)
        }
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                if (workerClassName == LogCleanupWorker::class.java.name) assisted.create(appContext, workerParameters) else null
        }
        val builder = TestListenableWorkerBuilder<LogCleanupWorker>(context).setWorkerFactory(factory)
        if (days != null) builder.setInputData(workDataOf(LogCleanupWorker.KEY_RETENTION_DAYS to days))
        return runBlocking { builder.build().doWork() }
    }

    private suspend fun awaitEntry(message: String): LogEntry = withTimeout(10_000) {
        var found: LogEntry? = null
        while (found == null) {
            found = dao.getAllLogEntries().firstOrNull { it.message == message }
            if (found == null) delay(20)
        }
        found
    }

    @Test
    fun loggerStoresEntryAndCleanupWorkerDropsOldOnes() = runBlocking {
        logger.error(Category.Streaming, "encoder failed", IllegalStateException("boom"), instanceId = 3)
        val stored = awaitEntry("encoder failed")
        assertEquals(LogLevel.ERROR, stored.level)
        assertEquals("streaming", stored.category)
        assertEquals("user-42", stored.userId)
        assertEquals(3, stored.instanceId)
        assertTrue(stored.stackTrace!!.contains("boom"))

        dao.insert(entry("flight_sync", ageDays = 40, message = "stale"))
        assertEquals(ListenableWorker.Result.success(), runCleanup())

        val messages = dao.getAllLogEntries().map { it.message }
        assertTrue("stale" !in messages)
        assertTrue("encoder failed" in messages)
        awaitEntry("Log cleanup worker started.")
        Unit
    }

    /** A logger over its own database, so the worker's log lines don't change the counts below. */
    private fun quietLogger(): Logger =
        Logger(session, Room.inMemoryDatabaseBuilder(context, LoggingDatabase::class.java).build().logDao())

    @Test
    fun cleanupKeepsTheRetentionDaysGivenAsInput() = runBlocking {
        dao.insertAll(listOf(entry("checklist", 10, "ten days"), entry("checklist", 5, "five days")))
        runCleanup(quietLogger(), days = 7)
        assertEquals(listOf("five days"), dao.getAllLogEntries().map { it.message })
    }

    @Test
    fun cleanupTrimsEachCategoryToItsSizeCapThenAllRowsToTheGlobalCap() = runBlocking {
        val now = System.currentTimeMillis()
        // Streaming may keep 2 MB / 500 B = 4194 rows; a key outside Category.all() has no cap
        // of its own and only counts towards the global 20971.
        val streaming = (0 until 4200).map { i -> entry("streaming", 0).copy(timestamp = now - 10_000 + i, message = "s$i") }
        val other = (0 until 16800).map { i -> entry("legacy", 0).copy(timestamp = now - 100_000 + i, message = "o$i") }
        dao.insertAll(streaming + other)

        runCleanup(quietLogger())

        assertEquals(4194, dao.countForCategory("streaming"))
        assertEquals("s6", dao.getRecentLogEntriesForCategory("streaming", 5000).last().message)
        assertEquals(20971, dao.getTotalLogCount())
        assertEquals(16800 - 23, dao.countForCategory("legacy"))
    }

    @Test
    fun unknownCategoryKeyIsLoggedUnderAppLog() = runBlocking {
        logger.warn("no_such_category", "fallback")
        assertEquals(Category.APP_LOG_KEY, awaitEntry("fallback").category)
    }

    @Test
    fun exportGroupsEntriesByDayOldestDayFirst() = runBlocking {
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        dao.insertAll(listOf(
            entry("missions", 0).copy(timestamp = noon - TimeUnit.DAYS.toMillis(3), message = "older"),
            entry("missions", 0).copy(timestamp = noon, message = "first"),
            entry("missions", 0).copy(timestamp = noon + 1000, message = "second"),
            entry("checklist", 0).copy(timestamp = noon, message = "other category"),
        ))
        val batches = LogRepository(session, dao, Moshi.Builder().build()).exportDatabaseByDateBatches("missions")

        assertEquals(1, batches.size)
        val json = batches.single()
        assertTrue(json.indexOf("older") < json.indexOf("second"))
        assertTrue(json.indexOf("second") < json.indexOf("first"))
        assertTrue("other category" !in json)
    }
}
