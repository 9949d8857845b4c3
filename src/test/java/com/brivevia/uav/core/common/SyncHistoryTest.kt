/*
 * Checks the auto-sync history end to end under Robolectric, using the repository and bridge that
 * the app's own component provides. The first test creates a session and inserts its file rows
 * through SyncRepository, then reports each file's outcome through SyncBridge. It then observes
 * the counts, the removal of local copies, the deduplication answers, completion, the JSON export
 * and the history screen. Status writes and copy removal happen on other coroutines, so each check
 * polls with a 60-second timeout before asserting. The other tests check that a late status is not
 * overwritten by an earlier one, and that SyncCleanupWorker and age cleanup remove sessions.
 */
package com.brivevia.uav.core.common

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.brivevia.uav.app.ui.SyncHistoryActivity
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.common.data.SyncBridge
import com.brivevia.uav.core.common.data.SyncDao
import com.brivevia.uav.core.common.data.SyncDatabase
import com.brivevia.uav.core.common.data.SyncFileEntity
import com.brivevia.uav.core.common.data.SyncFileStatus
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.core.common.data.SyncSessionEntity
import com.brivevia.uav.core.common.data.SyncSessionState
import com.brivevia.uav.core.common.work.SyncCleanupWorker
import com.brivevia.uav.core.signIn
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auto-sync history: sessions and their files as the sync job reports them through the
 * component's SyncBridge, shown by the sync history screen, and the history's cleanup.
 */
@RunWith(RobolectricTestRunner::class)
class SyncHistoryTest {
    /**
     * An empty rule starts no activity of its own; it finds the composition of the
     * SyncHistoryActivity that ActivityScenario launches in the first test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Unique id of the signed-in user, set in setUp; every seeded session and file belongs to it
     * except the one owned by "other" in the cleanup test.
     */
    private lateinit var user: String
    /**
     * Both come from the app component, so they share the database that the cleanup worker and the
     * history screen read.
     */
    private lateinit var repository: SyncRepository
    private lateinit var bridge: SyncBridge

    @Before
    fun setUp() {
        // Sign-in must come first, since it is what makes getLastLoginUserUniqueId non-null for
        // the !! below.
        signIn("pilot@example.com", "Flight#2024")
        user = UserManager.getLastLoginUserUniqueId()!!
        // What AirDataApplication's component hands MainActivity, FileMonitor and the history screen.
        repository = appBinding("provideSyncRepositoryProvider")
        bridge = appBinding("provideSyncBridgeProvider")
    }

    /**
     * The three bytes written match sizeBytes = 3 in row, so each row stands for a real local copy
     * whose removal can be watched.
     */
    private fun copy(name: String) = File(app.cacheDir, name).apply { writeText("log") }

    /**
     * Every file starts as COPIED; one that never gets another status is counted as queued, as
     * d.txt is below.
     */
    private fun row(session: Long, file: File) = SyncFileEntity(
        sessionId = session, userUniqueId = user, fileName = file.name, absPath = file.path, sizeBytes = 3,
        status = SyncFileStatus.COPIED, createdAtEpochMs = 0, updatedAtEpochMs = 0
    )

    @Test
    fun sessionRecordsEachFileAndCleansItsCopies() = runBlocking {
        val files = listOf(copy("a.txt"), copy("b.txt"), copy("c.txt"), copy("d.txt"))
        // The returned id is the session that getCurrentActiveSessionIdBlocking reports while it
        // is not yet completed.
        val session = repository.createSession(user, "DJI Fly", files.size, 12, 30)
        repository.insertFiles(files.map { row(session, it) })
        assertEquals(session, bridge.getCurrentActiveSessionIdBlocking(user))

        // One file gets each outcome; d.txt is left in its COPIED state.
        bridge.onUploaded(session, "a.txt")
        bridge.onFailed(session, "b.txt")
        bridge.onTooOld(session, "c.txt")
        // The flow can emit null or partial counts before the three writes land, so it waits for
        // processed, which is uploaded + failed + tooOld, to reach 3.
        val (active, counts) = withTimeout(60_000) {
            repository.observeActiveWithCounts(user).first { it != null && it.second.processed == 3 }!!
        }
        assertEquals(SyncSessionState.ACTIVE, active.state)
        // 4 total = 1 uploaded + 1 failed + 1 too old + 1 queued (d.txt).
        assertEquals(listOf(4, 1, 1, 1, 1), listOf(counts.total, counts.uploaded, counts.failed, counts.tooOld, counts.queued))
        // A finished file's local copy is removed; one still waiting keeps it.
        // Each status is written before its copy is removed, in the repository's own launches.
        withTimeout(60_000) { while (files[0].exists() || files[1].exists()) Thread.sleep(20) }
        // c.txt, marked too old, is not asserted either way.
        assertTrue(files[3].exists())

        // Only an upload counts for deduplication, in this session or any later one.
        assertTrue(bridge.hasFileBeenSyncedBlocking(user, "a.txt"))
        // A failed upload does not count as synced.
        assertFalse(bridge.hasFileBeenSyncedBlocking(user, "b.txt"))
        // The uploaded a.txt is not to be skipped, while d.txt, still COPIED, is.
        assertFalse(bridge.shouldMarkAsSkippedBlocking(session, "a.txt"))
        assertTrue(bridge.shouldMarkAsSkippedBlocking(session, "d.txt"))

        bridge.onSessionComplete(session)
        // Completing the session makes it the last completed one, and the active id falls back to
        // 0L.
        val (last, _) = withTimeout(60_000) { repository.observeLastCompletedWithCounts(user).first { it != null }!! }
        assertEquals(session, last.id)
        assertEquals(0L, bridge.getCurrentActiveSessionIdBlocking(user))
        // The session's state is written before its copies are removed, on the bridge's own scope.
        withTimeout(60_000) { while (files[3].exists()) Thread.sleep(20) }

        val export = repository.exportDatabaseToJsonForUserBlocking(user)
        // The export itself is the failure message, so a mismatch prints the JSON.
        assertTrue(export, export.contains("\"appName\":\"DJI Fly\"") && export.contains("\"fileName\":\"d.txt\""))

        // The sync card's history screen lists the session and, opened, its files.
        ActivityScenario.launch<SyncHistoryActivity>(Intent(app, SyncHistoryActivity::class.java)).use {
            // The session list loads from the database asynchronously, so the test polls the
            // semantics tree for the app name.
            compose.waitUntil(60_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("DJI Fly")).fetchSemanticsNodes().isNotEmpty() }
            // Opening the session shows its files, including the never-uploaded d.txt.
            compose.onNodeWithText("DJI Fly").performClick()
            compose.waitUntil(60_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("d.txt")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun laterStatusOfAFileIsNotOverwrittenByAnEarlierOne() = runBlocking {
        // The app's real DAO, wrapped by delegation so that only updateFileStatus changes.
        val dao = appBinding<SyncDatabase>("provideSyncDatabaseProvider").syncDao()
        // The first write is slow, as a busy database can make it.
        val slowQueued = object : SyncDao by dao {
            override suspend fun updateFileStatus(sessionId: Long, fileName: String, status: SyncFileStatus, updatedAtEpochMs: Long): Int {
                // QUEUED is delayed by 500 ms. If the two updates ran concurrently, the UPLOADED
                // write would land first and the slow QUEUED write could overwrite it.
                if (status == SyncFileStatus.QUEUED) delay(500)
                return dao.updateFileStatus(sessionId, fileName, status, updatedAtEpochMs)
            }
        }
        // A separate repository over the slowed DAO, so the app's shared instance is untouched.
        val repo = SyncRepository(slowQueued, Dispatchers.IO, Moshi.Builder().build())
        val file = copy("e.txt")
        val session = repo.createSession(user, "DJI Fly", 1, 3)
        repo.insertFiles(listOf(row(session, file)))
        // Both updates are issued back to back, without waiting between them.
        repo.updateFileStatus(session, file.name, SyncFileStatus.QUEUED)
        repo.updateFileStatus(session, file.name, SyncFileStatus.UPLOADED)
        // An upload removes the local copy after its status is written, so the file's
        // disappearance means UPLOADED has been stored.
        withTimeout(60_000) { while (file.exists()) delay(20) }
        // The extra second outlasts the 500 ms delay, so a late QUEUED write would have landed
        // before the check.
        delay(1000)
        assertEquals(SyncFileStatus.UPLOADED, repo.getFileStatus(session, file.name))
    }

    /**
     * Without a user id, the worker gets no input data at all.
     */
    private fun runCleanup(userId: String?): ListenableWorker.Result {
        // As WorkManager runs it: made by the app's worker factory (Hilt's, from AirDataApplication's configuration).
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val builder = TestListenableWorkerBuilder<SyncCleanupWorker>(app).setWorkerFactory(factory)
        if (userId != null) builder.setInputData(workDataOf(SyncCleanupWorker.KEY_USER_ID to userId))
        // doWork is a suspend function, so it is run blocking.
        return runBlocking { builder.build().doWork() }
    }

    @Test
    fun cleanupKeepsTwentyRecentSessionsAndOpenOnes() = runBlocking {
        val dao = appBinding<SyncDatabase>("provideSyncDatabaseProvider").syncDao()
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        // A completed session ends one second after its start; an open one has a null completion
        // time.
        fun session(startedDaysAgo: Long, completed: Boolean, owner: String = user) = SyncSessionEntity(
            userUniqueId = owner, appName = "app", totalFiles = 0, bytes = 0, startedAtEpochMs = now - startedDaysAgo * day,
            completedAtEpochMs = if (completed) now - startedDaysAgo * day + 1000 else null
        )
        (1L..22L).forEach { dao.insertSession(session(it, completed = true)) }
        dao.insertSession(session(60, completed = false))   // still open: never removed
        // Belongs to another user, so neither cleanup may touch it.
        dao.insertSession(session(50, completed = true, owner = "other"))

        // With no user id, the worker fails and removes nothing: 22 completed + 1 open = 23.
        assertEquals(ListenableWorker.Result.failure(), runCleanup(null))
        assertEquals(23, dao.getAllSessions(user).size)
        assertEquals(ListenableWorker.Result.success(), runCleanup(user))
        val kept = dao.getAllSessions(user)
        // Of the 22 completed sessions, the 20 most recent remain, plus the open one: 21.
        assertEquals(21, kept.size)
        // The open session, started 60 days ago, is the last one in getAllSessions' order.
        assertNull(kept.last().completedAtEpochMs)
        // Sessions started 21 and 22 days ago were removed, so the oldest completed session left
        // started 20 days ago.
        assertEquals(now - 20 * day, kept.filter { it.completedAtEpochMs != null }.minOf { it.startedAtEpochMs })

        // Age: completed sessions over 45 days old go even when fewer than 20 remain.
        dao.insertSession(session(46, completed = true))
        // 21 + the 46-day session = 22; it is past the 45-day limit, so 21 remain.
        repository.cleanByAge(user, 45)
        assertEquals(21, dao.getAllSessions(user).size)
        // Cleanup acts only on the given user's sessions.
        assertEquals(1, dao.getAllSessions("other").size)
    }
}
