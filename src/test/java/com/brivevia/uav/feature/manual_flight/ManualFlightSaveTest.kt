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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A manual flight opened from the main screen's action menu, saved, then posted by the sync worker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ManualFlightSaveTest {
    /** The app's manual flight store, read as the repository reads it. */
    private val dao by lazy { ManualFlightModule.provideManualFlightDao(ManualFlightModule.provideManualFlightDatabase(app)) }
    private val renton = Location("test").apply { latitude = 47.4931; longitude = -122.2158 }
    private val pilotId get() = AppSession.getUserUniqueId()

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

    private fun ManualFlightComposeActivity.vm() = ViewModelProvider(this)[ManualFlightViewModel::class.java].also { vm ->
        waitFor { !vm.isRestoring.value && !vm.isLoading.value }
    }

    @Test
    fun flightFromTheActionMenuIsQueuedThenPostedByTheSyncWorkerAndMarkedSuccess() {
        val form = openFromActionMenu(openMainScreen())
        val vm = form.vm()
        waitFor { vm.drones.value.size == 2 && vm.batteries.value.size == 3 }
        // The form: equipment picked (this keeps an in-process draft the main screen reopens), levels, place, a paused 10-minute timer.
        vm.setDroneId("2101")
        vm.setBatteryId("501")
        waitFor { runBlocking { vm.hasInProcessFlight() } }
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(batteryStart = "90", batteryEnd = "40", address = "Renton", location = renton))
        vm.updateTimerState(TimerState(600_000, false, false))
        vm.updateManualFlightLogState(vm.manualFlightLogState.value.copy(duration = Duration(minutes = 10)))
        assertTrue(vm.verifyManualFlightLogState())

        // Save: no network yet, so the log waits IN_QUEUE for its sync work. Frames first draw the edited
        // form, as the user sees it before tapping (the button saves the state it last drew).
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val save = app.getString(com.brivevia.uav.core.common.R.string.common_save)
        waitFor { form.scrollListsToEnd(); form.hasText(save) }
        form.click(save)
        waitFor { runBlocking { dao.getAllManualFlightLogs() }.any { it.status == FlightStatus.IN_QUEUE } }
        val queued = runBlocking { dao.getAllManualFlightLogs() }.single { it.status == FlightStatus.IN_QUEUE }

        runQueuedWork("SyncSingleFlightLogWork_${queued.id}")
        val synced = runBlocking { dao.getManualFlightLogById(queued.id) }!!
        assertEquals(FlightStatus.SUCCESS, synced.status)
        assertNotNull(synced.md5)
        // The server logged it: the drone's last use moved to the flight's start.
        val drones = EquipmentModule.provideEquipmentDao(EquipmentModule.provideEquipmentDatabase(app))
        ManualFlightLogSyncHelper.enqueueDroneAndBatteryWorker(app)
        runQueuedWork("SyncDroneAndBatteryWork")
        val drone = runBlocking { drones.getDronesForUser(pilotId) }.single { it.id == "2101" }
        assertTrue(kotlin.math.abs(drone.lastUsedEpoch!! - queued.startTimeEpoch / 1000) < 60)
    }
}
