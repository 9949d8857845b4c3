package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.brivevia.uav.core.common.extensions.MissionStatus
import com.brivevia.uav.feature.mission.data.PendingMissionAction
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import com.brivevia.uav.feature.mission.work.MissionActionSyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J14: start, pause, resume and stop from the overview's bar; offline, the queue and its replay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MissionTestApp::class)
class MissionControlTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        signIn("pilot@example.com", "1001")
        setOnline(true)
    }

    private fun serverStatus(hash: String) =
        runBlocking { testApp.repository.getMissionDetail(hash, "400") }.getOrThrow().data.status

    // The bar's buttons are disabled while an action (and the refetch after it) is in flight.
    private fun clickWhenEnabled(label: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(label) and isEnabled()).performClick()
    }

    private fun viewModel(scenario: androidx.test.core.app.ActivityScenario<*>): MissionViewModel {
        var vm: MissionViewModel? = null
        scenario.onActivity { vm = (it as com.brivevia.uav.feature.mission.ui.MissionComposeActivity).missionViewModel }
        return vm!!
    }

    @Test
    fun controlBarDrivesTheMissionAndStopOpensThePostMissionChecklist() {
        launchMissions("m7f3a91c2e").use {
            compose.waitForText("Route 9 bridge inspection")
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
            compose.onNodeWithText("Stop mission").performClick()
            compose.waitFor { testApp.navigator.opened.isNotEmpty() }
            assertEquals("Stopped", serverStatus("m7f3a91c2e"))
            assertTrue(testApp.navigator.opened.single().matches(Regex("form:.+:m7f3a91c2e")))
        }
    }

    @Test
    fun offlineActionsAreQueuedProjectedAndReplayedInOrder() {
        launchMissions("m7f3a91c2e").use { scenario ->
            compose.waitForText("Start")
            val vm = viewModel(scenario)
            setOnline(false)
            compose.waitFor { !vm.isOnline }
            vm.startMission()
            vm.pauseMission()
            compose.waitFor { runBlocking { testApp.pendingDao.getAllOrdered() }.map { it.action } == listOf("start", "pause") }
            // Both queued actions apply on top of the server's status.
            compose.waitFor { vm.getProjectedStatus(MissionStatus.APPROVED) == MissionStatus.PAUSED }
            assertEquals("Approved", serverStatus("m7f3a91c2e"))

            val result = runBlocking { syncWorker().doWork() }
            assertEquals(ListenableWorker.Result.success(), result)
            assertEquals("Paused", serverStatus("m7f3a91c2e"))
            assertTrue(runBlocking { testApp.pendingDao.getAllOrdered() }.isEmpty())
        }
    }

    private fun syncWorker() = TestListenableWorkerBuilder<MissionActionSyncWorker>(testApp)
        .setWorkerFactory(testApp.workerFactory).build()

    @Test
    fun replayDropsRejectedActionsAndKeepsThemOnNetworkErrors() {
        runBlocking {
            // "resume" is refused by the server for an approved mission: dropped, the start goes on.
            testApp.pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "resume", clientTimestamp = 1, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 1))
            testApp.pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "start", clientTimestamp = 2, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 2))
            assertEquals(ListenableWorker.Result.success(), syncWorker().doWork())
            assertTrue(testApp.pendingDao.getAllOrdered().isEmpty())
            assertEquals("In Progress", serverStatus("m7f3a91c2e"))

            // With the server out of reach the action stays queued for a retry.
            backend.BackendStandIn.stop()
            testApp.pendingDao.insert(PendingMissionAction(missionHash = "m7f3a91c2e", action = "pause", clientTimestamp = 3, datetimeOffset = 0, latitude = 47.0, longitude = -122.0, createdAt = 3))
            assertEquals(ListenableWorker.Result.retry(), syncWorker().doWork())
            assertEquals(1, testApp.pendingDao.getAllOrdered().size)
            backend.BackendStandIn.start()
        }
    }
}
