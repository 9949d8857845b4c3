/*
 * Runs a mission through start, pause, resume and stop from the overview's control bar, checking
 * the server's status at each step. It then checks the offline path. Actions taken without a
 * network go into a Room queue, and the view model projects the status they lead to.
 * MissionActionSyncWorker replays them once WorkManager's constraints are met. setUp signs in,
 * reports the device online and installs a synchronous test WorkManager before any test body runs.
 */
package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.feature.mission.data.PendingMissionAction
import com.brivevia.uav.feature.mission.work.MissionActionSyncHelper
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start, pause, resume and stop from the overview's bar; offline, the queue and its replay. */
@RunWith(RobolectricTestRunner::class)
class MissionControlTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each use goes through missionDb, which opens a fresh handle whenever the test's
     * app instance has changed.
     */
    private val pendingDao get() = missionDb.pendingMissionActionDao()
    // The app's own worker factory (Hilt's), as its WorkManager configuration hands it over.
    private val workerFactory get() = (app as Configuration.Provider).workManagerConfiguration.workerFactory

    @Before
    fun setUp() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        // Built with the app's own worker factory and a synchronous executor, so enqueued work
        // runs on the calling thread with workers made as the app makes them.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(SynchronousExecutor()).build()
        )
    }

    private fun serverStatus(hash: String) =
        runBlocking { repository.getMissionDetail(hash, "400") }.getOrThrow().data.status

    // The bar's buttons are disabled while an action (and the refetch after it) is in flight.
    private fun clickWhenEnabled(label: String) {
        // waitUntil polls the compose tree for up to 60 seconds; tap then uses the node's click
        // action when it has one.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(label) and isEnabled()).tap()
    }

    @Test
    fun controlBarDrivesTheMissionAndStopOpensThePostMissionChecklist() {
        compose.openMission("Route 9 bridge inspection", "Upcoming").use {
            compose.waitForText("Route 9 Bridge")
            clickWhenEnabled("Start")
            compose.waitForText("Pause")
            assertEquals("In Progress", serverStatus("m7f3a91c2e"))
            clickWhenEnabled("Pause")
            compose.waitForText("Resume")
            assertEquals("Paused", serverStatus("m7f3a91c2e"))
            clickWhenEnabled("Resume")
            compose.waitForText("Pause")
            clickWhenEnabled("Stop")
            // The stop is confirmed first; this mission opens its post-mission checklist afterwards.
            compose.onNodeWithText("Stop mission").tap()
            // Polled, since the confirmed stop's request may still be in flight when the dialog
            // closes.
            compose.waitFor { serverStatus("m7f3a91c2e") == "Stopped" }
            // Its snackbar waits for the earlier ones to time out, so the compose clock runs meanwhile.
            compose.waitFor { shadowOf(app).peekNextStartedActivity() != null }
            // nextStarted takes off the queue the intent that the wait above only peeked at.
            val checklist = nextStarted()
            assertEquals(ChecklistFlowActivity::class.java.name, checklist.component?.className)
            assertEquals("m7f3a91c2e", checklist.getStringExtra(ChecklistFlowActivity.EXTRA_MISSION_HASH))
            // The flow must be handed a non-blank form hash as well as the mission's hash.
            assertTrue(!checklist.getStringExtra(ChecklistFlowActivity.EXTRA_FORM_HASH).isNullOrBlank())
        }
    }

    @Test
    fun offlineActionsAreQueuedProjectedAndReplayedWhenOnline() {
        compose.openMission("Route 9 bridge inspection", "Upcoming").use { scenario ->
            compose.waitForText("Start")
            lateinit var activity: com.brivevia.uav.feature.mission.ui.MissionComposeActivity
            // onActivity runs the block before returning, so activity is set before the next line
            // reads it.
            scenario.onActivity { activity = it }
            val vm = activity.missionViewModel
            setOnline(false)
            // setOnline(false) reports the network as lost to the registered callbacks; the view
            // model has to see that before the actions below are taken.
            compose.waitFor { !vm.isOnline }
            // Called on the view model directly rather than through the bar's buttons.
            vm.startMission()
            vm.pauseMission()
            compose.waitFor { runBlocking { pendingDao.getAllOrdered() }.map { it.action } == listOf("start", "pause") }
            // Both queued actions apply on top of the server's status.
            compose.waitFor { vm.getProjectedStatus(MissionStatus.APPROVED) == MissionStatus.PAUSED }
            // Nothing reached the server while offline.
            assertEquals("Approved", serverStatus("m7f3a91c2e"))

            // Back online, WorkManager runs the queued replay.
            setOnline(true)
            val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
            // The test driver lets the unique replay work run once its constraints are declared
            // met.
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(MissionActionSyncHelper.WORK_NAME).get()
                .forEach { driver.setAllConstraintsMet(it.id) }
            compose.waitFor { runBlocking { pendingDao.getAllOrdered() }.isEmpty() }
            assertEquals("Paused", serverStatus("m7f3a91c2e"))
        }
    }

    /**
     * Builds the worker outside WorkManager, with the app's factory, so doWork can be called and
     * its Result checked directly.
     */
    private fun syncWorker() = TestListenableWorkerBuilder<MissionActionSyncWorker>(app).setWorkerFactory(workerFactory).build()

    @Test
    fun replayDropsRejectedActionsAndKeepsThemOnNetworkErrors() {
        runBlocking {
            // "resume" is refused by the server for an approved mission: dropped, the start goes on.
            pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "resume", clientTimestamp = 1, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 1))
            pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "start", clientTimestamp = 2, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 2))
            // A refused action still ends in success: it is dropped from the queue, and the start
            // after it reaches the server.
            assertEquals(ListenableWorker.Result.success(), syncWorker().doWork())
            assertTrue(pendingDao.getAllOrdered().isEmpty())
            assertEquals("In Progress", serverStatus("m7f3a91c2e"))

            // With the server out of reach the action stays queued for a retry.
            backend.BackendStandIn.stop()
            pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "pause", clientTimestamp = 3, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 3))
            assertEquals(ListenableWorker.Result.retry(), syncWorker().doWork())
            assertEquals(1, pendingDao.getAllOrdered().size)
            backend.BackendStandIn.start()
        }
    }
}
