/*
 * Checks the manual flight log feature. The sync worker is tested on a refused log and on an
 * unreachable server, and the one-off sync on every queued log. The flight timer is followed
 * across a stop and a restart, with the main screen reopening the running flight. Further cases
 * cover the rules a log must meet to be saved and what log-out keeps. Cases build
 * ManualFlightComposeActivity from flightIntent or reach it through the main screen, drive its
 * ManualFlightViewModel, and read the stored logs through dao. filledLog supplies one complete
 * flight, which cases vary with copy to break one rule at a time.
 */
package com.brivevia.uav.feature.manual_flight

import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.components.TimerState
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.FlightStatus
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.states.ManualFlightLogState
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.boundsOf
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.closeTour
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.runQueuedWork
import com.brivevia.uav.feature.airspace.scrollListsToEnd
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.tapAt
import com.brivevia.uav.feature.airspace.useTestWorkManager
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.equipment.di.EquipmentModule
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The manual flight log: opened from the main screen's action menu, saved through the sync
 * worker; the timer kept across stops and the main screen reopening the flight; the sync rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ManualFlightTest {
    /** The app's manual flight store, read as the repository reads it. */
    private val dao by lazy { ManualFlightModule.provideManualFlightDao(ManualFlightModule.provideManualFlightDatabase(app)) }
    /**
     * Used as both the flight and the device location in filledLog.
     */
    private val renton = Location("test").apply { latitude = 47.4931; longitude = -122.2158 }
    /**
     * A getter, so each read follows the session current at that moment.
     */
    private val pilotId get() = AppSession.getUserUniqueId()

    /**
     * Runs before every case: backend up, test WorkManager, pilot signed in.
     */
    @Before
    fun setUp() {
        startBackend()
        useTestWorkManager()
        signIn()
    }

    /** A finished 10-minute flight with the pilot's drone 2101 and battery 501. */
    private fun filledLog(title: String? = null) = ManualFlightLogState(
        userId = pilotId, status = FlightStatus.IN_PROCESS, title = title, droneId = "2101", batteryId = "501",
        batteryStart = "90", batteryEnd = "40", participant = Participant(pilotId, "Alex Morgan"),
        address = "Renton", location = renton, deviceLocation = renton,
        startTimeEpoch = System.currentTimeMillis() - 3_600_000, duration = Duration(minutes = 10),
    )

    /** The action menu's "Add manual flight": the centre button of the bottom bar opens the menu. */
    private fun openFromActionMenu(main: MainComposeActivity): ManualFlightComposeActivity {
        main.closeTour()
        // The centre button sits between the data and missions tabs.
        val data = main.boundsOf(app.getString(com.brivevia.uav.app.R.string.app_nav_data_title))
        val missions = main.boundsOf(app.getString(com.brivevia.uav.app.R.string.app_nav_missions))
        main.tapAt((data.right + missions.left) / 2, data.center.y)
        waitFor { main.hasText("Add manual flight") }
        main.click("Add manual flight")
        val intent = nextStarted(ManualFlightComposeActivity::class.java.name)
        assertEquals(AppSession.getUserHash(), intent.getStringExtra("user_hash_key"))
        return Robolectric.buildActivity(ManualFlightComposeActivity::class.java, intent).setup().get()
    }

    /**
     * Waits until any saved draft has been restored and loading is done. Otherwise a late restore
     * could overwrite the state a case has just set.
     */
    private fun ManualFlightComposeActivity.vm() = ViewModelProvider(this)[ManualFlightViewModel::class.java].also { vm ->
        waitFor { !vm.isRestoring.value && !vm.isLoading.value }
    }

    @Test
    fun refusedFlightIsMarkedFailedWhileAnUnreachableServerLeavesItToRetry() = runBlocking {
        // Workers are built with the app's own factory, so they are constructed as the app's
        // WorkManager configuration constructs them.
        val factory = (app as androidx.work.Configuration.Provider).workManagerConfiguration.workerFactory
        // The log id goes in as input data under flightLogId.
        fun worker(id: Long) = TestListenableWorkerBuilder<ManualFlightLogWorker>(app)
            .setWorkerFactory(factory).setInputData(workDataOf("flightLogId" to id)).build()
        // The battery can't end higher than it started: the server refuses the log.
        val refusedId = dao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_QUEUE, batteryStart = "40", batteryEnd = "90"))
        // A battery that ends higher than it started is refused. The worker reports Failure, flags
        // bad_request and passes the server's message on.
        val out = worker(refusedId).doWork()
        assertTrue(out is ListenableWorker.Result.Failure)
        assertTrue(out.outputData.getBoolean("bad_request", false))
        assertTrue(out.outputData.getString("error_message")!!.contains("battery can't end higher"))
        val refused = dao.getManualFlightLogById(refusedId)!!
        // After this single attempt the stored log is FAILED with retryCount 1.
        assertEquals(FlightStatus.FAILED, refused.status)
        assertEquals(1, refused.retryCount)

        // The server is stopped, so the next attempt cannot reach it.
        BackendStandIn.stop()
        val laterId = dao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_QUEUE))
        // This attempt also ends in Failure, but the log stays IN_QUEUE. The stored status, not
        // the Result, tells an unreachable server from a refusal.
        assertTrue(worker(laterId).doWork() is ListenableWorker.Result.Failure)
        assertEquals(FlightStatus.IN_QUEUE, dao.getManualFlightLogById(laterId)!!.status)
    }

    @Test
    fun oneOffSyncPostsEveryQueuedLogOfTheUser() = runBlocking {
        // Three logs: an IN_QUEUE one, a FAILED one on drone 2102 started two hours ago, and an
        // IN_PROCESS draft.
        val first = dao.insertManualFlightLog(filledLog(title = "Roof survey").copy(status = FlightStatus.IN_QUEUE))
        val second = dao.insertManualFlightLog(filledLog().copy(status = FlightStatus.FAILED, droneId = "2102", startTimeEpoch = System.currentTimeMillis() - 7_200_000))
        val draft = dao.insertManualFlightLog(filledLog().copy(status = FlightStatus.IN_PROCESS))
        // The app enqueues it at every start.
        ManualFlightLogSyncHelper.enqueueSyncWork(app)
        // One run of the work named SyncManualFlightWork moves both the queued log and the earlier
        // failed log to SUCCESS, so this sync retries FAILED logs too.
        runQueuedWork("SyncManualFlightWork")
        assertEquals(FlightStatus.SUCCESS, dao.getManualFlightLogById(first)!!.status)
        assertEquals(FlightStatus.SUCCESS, dao.getManualFlightLogById(second)!!.status)
        // The draft still being filled in is not sent.
        assertEquals(FlightStatus.IN_PROCESS, dao.getManualFlightLogById(draft)!!.status)
    }

    @Test
    fun timerIsKeptAcrossAStopAndTheMainScreenReopensTheFlight() {
        // Kept as a controller, not the activity, so it can be paused and stopped below.
        val first = Robolectric.buildActivity(ManualFlightComposeActivity::class.java, flightIntent()).setup()
        val vm = first.get().vm()
        vm.timerActions.startTimer()
        waitFor { vm.timerState.value.elapsedTime > 0 }
        // After the stop, the loop waits until prefs record the timer as running.
        first.pause().stop()
        val prefs = first.get().prefs
        waitFor { prefs.isTimerRunning() }
        // The elapsed time saved at the stop.
        val saved = prefs.getElapsedTime()
        // These 300 ms stand for time spent away, which the reopened timer must count.
        Thread.sleep(300)

        // The main screen, opened again, goes straight back to the running flight, which picks the
        // timer up including the time spent away.
        val main = openMainScreen()
        // With a running flight, opening the main screen starts the flight screen by itself.
        val reopened = nextStarted(ManualFlightComposeActivity::class.java.name)
        val again = Robolectric.buildActivity(ManualFlightComposeActivity::class.java, reopened).setup().get().vm()
        // If 1200 ms were saved, the reopened timer must be running and show at least 1500 ms.
        waitFor { again.timerState.value.isRunning && again.timerState.value.elapsedTime >= saved + 300 }

        // A paused timer comes back at exactly its saved value; reset clears it.
        again.timerActions.pauseTimer()
        // Pausing writes a stopped timer to prefs; its elapsed value is read once prefs show it
        // stopped.
        waitFor { !prefs.isTimerRunning() }
        val paused = prefs.getElapsedTime()
        // A third screen built from the plain intent shows exactly the paused value and stays
        // paused, so a paused timer gains nothing while away.
        val third = Robolectric.buildActivity(ManualFlightComposeActivity::class.java, flightIntent()).setup().get().vm()
        waitFor { third.timerState.value.elapsedTime == paused }
        assertFalse(third.timerState.value.isRunning)
        // Reset brings the stored elapsed time back to 0.
        third.resetTimer()
        waitFor { prefs.getElapsedTime() == 0L }
        // The main screen stays open throughout; starting the flight screen from it does not
        // finish it.
        assertFalse(main.isFinishing)
    }

    /** The extras MainComposeActivity gives the flight screen. */
    private fun flightIntent() = android.content.Intent(app, ManualFlightComposeActivity::class.java)
        .putExtra("user_hash_key", AppSession.getUserHash()).putExtra("user_id_key", pilotId).putExtra("user_name_key", "Alex Morgan")

    @Test
    fun saveNeedsAPausedTimerBothPiecesOfEquipmentBatteryLevelsAndAPlace() {
        val vm = Robolectric.buildActivity(ManualFlightComposeActivity::class.java, flightIntent()).setup().get().vm()
        // A fresh form, with no equipment, levels or place, fails validation.
        assertFalse(vm.verifyManualFlightLogState())
        // 600 000 ms is the ten minutes. The same value with the second argument true blocks the
        // save below, so that argument is the running flag.
        vm.updateTimerState(TimerState(600_000, false, false))
        // A drone id cleared in an otherwise complete log fails validation.
        vm.updateManualFlightLogState(filledLog().copy(droneId = ""))
        // No drone picked.
        assertFalse(vm.verifyManualFlightLogState())
        vm.updateManualFlightLogState(filledLog())
        // A complete log with a paused timer passes, although its title is null.
        assertTrue(vm.verifyManualFlightLogState())
        // A running timer, or an empty battery level, blocks the save; the title may stay empty.
        vm.updateTimerState(TimerState(600_000, true, false))
        assertFalse(vm.verifyManualFlightLogState())
        vm.updateTimerState(TimerState(600_000, false, false))
        // The paused timer is restored first, so only the cleared end battery level fails this
        // check.
        vm.updateManualFlightLogState(filledLog().copy(batteryEnd = ""))
        assertFalse(vm.verifyManualFlightLogState())
    }

    @Test
    fun logOutKeepsTheDraftButDropsItsEquipment() {
        val main = openMainScreen()
        val vm = main.manualFlightViewModel
        // Waits for the restore so the edits below are not overwritten.
        waitFor { !vm.isRestoring.value }
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(batteryStart = "90"))
        vm.setDroneId("2101")
        // The battery level and the drone write an in-process draft, which hasInProcessFlight then
        // finds.
        waitFor { runBlocking { vm.hasInProcessFlight() } }
        // The profile menu's log-out: MainComposeActivity resets the flight's equipment before the session ends.
        vm.resetUserEquipmentForLogout()
        // The draft survives log-out as IN_PROCESS, but with its drone id cleared.
        waitFor { runBlocking { dao.getAllManualFlightLogs() }.any { it.status == FlightStatus.IN_PROCESS && it.droneId == "" } }
        // resetManualFlight removes the draft, so hasInProcessFlight turns false.
        vm.resetManualFlight()
        waitFor { !runBlocking { vm.hasInProcessFlight() } }
    }
}
