package com.brivevia.uav.feature.manual_flight

import android.app.Application
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import backend.BackendStandIn
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.equipment.TestGraph
import com.brivevia.uav.feature.equipment.TestSession
import com.brivevia.uav.feature.equipment.waitFor
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The manual flight log: the form's view model, saving through the sync worker, the timer, the sync helper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManualFlightTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var hash: String
    private lateinit var graph: TestGraph
    private val owner = object : LifecycleOwner {
        override val lifecycle get() = throw UnsupportedOperationException()
    }
    private val renton = Location("test").apply { latitude = 47.4931; longitude = -122.2158 }

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        hash = BackendStandIn.createSession("pilot@example.com")
        graph = TestGraph(app, TestSession(hash))
        graph.initWorkManager()
    }

    /** A finished 10-minute flight with the pilot's drone 2101 and battery 501. */
    private fun filledLog(title: String? = null) = ManualFlightLogState(
        userId = "3000", status = FlightStatus.IN_PROCESS, title = title, droneId = "2101", batteryId = "501",
        batteryStart = "90", batteryEnd = "40", participant = Participant("3000", "Alex Morgan"),
        address = "Renton", location = renton, deviceLocation = renton,
        startTimeEpoch = System.currentTimeMillis() - 3_600_000, duration = Duration(minutes = 10),
    )

    /** The form's view model once it has restored the stored draft and timer, as the screen opens it. */
    private fun openedViewModel() = graph.manualFlightViewModel().also { vm -> waitFor { !vm.isRestoring.value && !vm.isLoading.value } }

    private fun runQueuedWork(uniqueName: String) {
        val wm = WorkManager.getInstance(app)
        val info = wm.getWorkInfosForUniqueWork(uniqueName).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
        waitFor { wm.getWorkInfoById(info.id).get()!!.state.isFinished }
    }

    @Test
    fun savedFlightIsQueuedThenPostedByTheSyncWorkerAndMarkedSuccess() {
        val vm = openedViewModel()
        vm.updateAuth(hash, Participant("3000", "Alex Morgan"))
        waitFor { vm.drones.value.size == 2 && vm.batteries.value.size == 3 }
        // The form: equipment picked (this keeps an in-process draft the main screen reopens), levels, place, a paused 10-minute timer.
        vm.setDroneId("2101")
        vm.setBatteryId("501")
        waitFor { runBlocking { vm.hasInProcessFlight() } }
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(batteryStart = "90", batteryEnd = "40", address = "Renton", location = renton))
        // The timer sheet's manual entry: ten minutes into both the timer and the log.
        vm.updateTimerState(TimerState(600_000, false, false))
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(duration = Duration(minutes = 10)))
        assertTrue(vm.verifyManualFlightLogState())

        var result: String? = "pending"
        vm.addManualFlight(vm.manualFlightLogState.value) { result = it }
        // No network yet: the log waits IN_QUEUE and the save returns once the work stays enqueued.
        waitFor { result != "pending" }
        assertEquals(null, result)
        val queued = runBlocking { graph.manualFlightDao.getAllManualFlightLogs() }.single { it.status != FlightStatus.IN_PROCESS }
        assertEquals(FlightStatus.IN_QUEUE, queued.status)

        runQueuedWork("SyncSingleFlightLogWork_${queued.id}")
        val synced = runBlocking { graph.manualFlightDao.getManualFlightLogById(queued.id) }!!
        assertEquals(FlightStatus.SUCCESS, synced.status)
        assertNotNull(synced.md5)
        // The server logged it: the drone's last use moved to the flight's start.
        val drone = runBlocking { graph.equipmentRepository.getDronesForUser(refresh = true) }.getOrThrow().single { it.id == "2101" }
        assertTrue(kotlin.math.abs(drone.lastUsedEpoch!! - queued.startTimeEpoch / 1000) < 60)
    }

    @Test
    fun refusedFlightIsMarkedFailedWhileAnUnreachableServerLeavesItToRetry() = runBlocking {
        // The battery can't end higher than it started: the server refuses the log.
        val refusedId = graph.manualFlightDao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_QUEUE, batteryStart = "40", batteryEnd = "90"))
        val worker = TestListenableWorkerBuilder<ManualFlightLogWorker>(app)
            .setWorkerFactory(graph.workerFactory).setInputData(workDataOf("flightLogId" to refusedId)).build()
        val out = worker.doWork()
        assertTrue(out is ListenableWorker.Result.Failure)
        assertTrue(out.outputData.getBoolean("bad_request", false))
        assertTrue(out.outputData.getString("error_message")!!.contains("battery can't end higher"))
        val refused = graph.manualFlightDao.getManualFlightLogById(refusedId)!!
        assertEquals(FlightStatus.FAILED, refused.status)
        assertEquals(1, refused.retryCount)

        val laterId = graph.manualFlightDao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_QUEUE))
        assertTrue(graph.offlineManualFlightRepository.syncManualFlightLogById(laterId).isFailure)
        assertEquals(FlightStatus.IN_PROCESS, graph.manualFlightDao.getManualFlightLogById(laterId)!!.status)
    }

    @Test
    fun oneOffSyncPostsEveryQueuedLogOfTheUser() = runBlocking {
        val first = graph.manualFlightDao.insertManualFlightLog(filledLog(title = "Roof survey").copy(status = FlightStatus.IN_QUEUE))
        val second = graph.manualFlightDao.insertManualFlightLog(filledLog().copy(status = FlightStatus.FAILED, droneId = "2102", startTimeEpoch = System.currentTimeMillis() - 7_200_000))
        val draft = graph.manualFlightDao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_PROCESS))
        ManualFlightLogSyncHelper.enqueueSyncWork(app)
        runQueuedWork("SyncManualFlightWork")
        assertEquals(FlightStatus.SUCCESS, graph.manualFlightDao.getManualFlightLogById(first)!!.status)
        assertEquals(FlightStatus.SUCCESS, graph.manualFlightDao.getManualFlightLogById(second)!!.status)
        // The draft still being filled in is not sent.
        assertEquals(FlightStatus.IN_PROCESS, graph.manualFlightDao.getManualFlightLogById(draft)!!.status)
        // Settings' debug export carries every stored log.
        assertTrue(graph.manualFlightRepository.exportDatabaseToJson().contains("Roof survey"))
    }

    @Test
    fun logOutKeepsTheDraftButDropsItsEquipment() {
        val vm = openedViewModel()
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(batteryStart = "90"))
        vm.setDroneId("2101")
        waitFor { runBlocking { graph.manualFlightRepository.getInProcessFlightLogForUser() }?.droneId == "2101" }
        vm.resetUserEquipmentForLogout()
        waitFor { runBlocking { graph.manualFlightRepository.getInProcessFlightLogForUser() }?.droneId == "" }
        // Reset deletes the draft: the main screen no longer offers to reopen it.
        assertTrue(runBlocking { vm.hasInProcessFlight() })
        vm.resetManualFlight()
        waitFor { !runBlocking { vm.hasInProcessFlight() } }
    }

    @Test
    fun timerIsKeptInPrefsAcrossAStopAndKeepsCountingWhileAway() {
        val vm = openedViewModel()
        vm.timerActions.startTimer()
        waitFor { vm.timerState.value.elapsedTime > 0 }
        vm.onStop(owner)
        waitFor { graph.prefs.isTimerRunning() }
        val saved = graph.prefs.getElapsedTime()
        Thread.sleep(300)

        // A new screen picks the running timer up, including the time spent away.
        val again = openedViewModel()
        waitFor { again.timerState.value.isRunning && again.timerState.value.elapsedTime >= saved + 300 }

        // A paused timer comes back at exactly its saved value; reset clears it.
        again.timerActions.pauseTimer()
        waitFor { !graph.prefs.isTimerRunning() }
        val paused = graph.prefs.getElapsedTime()
        val third = openedViewModel()
        waitFor { third.timerState.value.elapsedTime == paused }
        assertFalse(third.timerState.value.isRunning)
        third.resetTimer()
        waitFor { graph.prefs.getElapsedTime() == 0L }
    }

    @Test
    fun saveNeedsAPausedTimerBothPiecesOfEquipmentBatteryLevelsAndAPlace() {
        val vm = openedViewModel()
        assertFalse(vm.verifyManualFlightLogState())
        vm.updateTimerState(TimerState(600_000, false, false))
        vm.updateManualFlightLogState(filledLog().copy(droneId = ""))
        // No drone picked.
        assertFalse(vm.verifyManualFlightLogState())
        vm.updateManualFlightLogState(filledLog())
        assertTrue(vm.verifyManualFlightLogState())
        // A running timer, or an empty battery level, blocks the save; the title may stay empty.
        vm.updateTimerState(TimerState(600_000, true, false))
        assertFalse(vm.verifyManualFlightLogState())
        vm.updateTimerState(TimerState(600_000, false, false))
        vm.updateManualFlightLogState(filledLog().copy(batteryEnd = ""))
        assertFalse(vm.verifyManualFlightLogState())
    }
}
