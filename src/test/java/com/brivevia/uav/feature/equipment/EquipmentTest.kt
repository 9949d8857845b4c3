/*
 * Checks the equipment feature against the local backend. The main screen's view model lists
 * drones and batteries, re-sorts them on the server, falls back to the cache when the server is
 * stopped, filters locally and empties on log-out. The battery picker and the refresh worker are
 * checked against the same drones and batteries. Each case starts from a running backend, a test
 * WorkManager and a signed-in pilot. Cases confirm what the repository stored by reading the cache
 * through dao, keyed by the current pilot's id.
 */
package com.brivevia.uav.feature.equipment

import androidx.lifecycle.ViewModelProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.runQueuedWork
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.useTestWorkManager
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.equipment.di.EquipmentModule
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentOrderOption
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.models.applyLocalFilters
import com.brivevia.uav.feature.equipment.models.applyLocalFiltersBatteries
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentPickerUiState
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Drones and batteries: the main screen's equipment view model, its cache, the picker and the refresh worker. */
@RunWith(RobolectricTestRunner::class)
class EquipmentTest {
    /** The app's equipment cache, read as the repository reads it. */
    private val dao by lazy { EquipmentModule.provideEquipmentDao(EquipmentModule.provideEquipmentDatabase(app)) }
    /**
     * A getter rather than a stored value, so each read follows the session as it is at that
     * moment, not as it was when the test object was built.
     */
    private val pilotId get() = AppSession.getUserUniqueId()

    /**
     * Runs before every case, so each case begins with the backend up, WorkManager in its test
     * form and the pilot signed in.
     */
    @Before
    fun setUp() {
        startBackend()
        useTestWorkManager()
        signIn()
    }

    /**
     * Blocks until both lists are filled and no load is running, so cases can read the lists at
     * once without racing the first fetch.
     */
    private fun main(): MainComposeActivity = openMainScreen().also { m ->
        waitFor { m.equipmentViewModel.drones.value.isNotEmpty() && m.equipmentViewModel.batteries.value.isNotEmpty() && !m.equipmentViewModel.isLoading.value }
    }

    @Test
    fun tabListsThePilotsEquipmentResortsOnTheServerAndLogOutEmptiesIt() {
        val vm = main().equipmentViewModel
        // Names arrive in alphabetical order. All three batteries are present in the view model,
        // the retired one included; hiding it is left to the local filter below.
        assertEquals(listOf("EVO II Pro", "Mavic 3E #1"), vm.drones.value.map { it.name })
        assertEquals(listOf("EVO II battery", "Mavic 3E battery A", "Mavic 3E battery B"), vm.batteries.value.map { it.name })
        // The tab's default filter hides the retired battery (operational "No").
        assertEquals(2, vm.batteries.value.applyLocalFiltersBatteries(EquipmentFilterOptions()).size)

        // A new sort for the drones tab is fetched from the server; the batteries tab keeps its own options.
        vm.setFilterOptions(EquipmentFilterOptions(sortBy = EquipmentSortOption.LAST_USED, orderBy = EquipmentOrderOption.DESCENDING))
        // Mavic 3E #1 is the more recently used drone, so it leads once the newest-first answer
        // arrives. Waiting for isLoading to drop keeps the tab switch from landing mid-fetch.
        waitFor { vm.drones.value.first().name == "Mavic 3E #1" && !vm.isLoading.value }
        // The batteries tab shows its own options: it still sorts by NAME although the drones tab
        // was just set to LAST_USED.
        vm.setTab(EquipmentTab.BATTERIES)
        assertEquals(EquipmentSortOption.NAME, vm.filterOptions.value.sortBy)
        // getDroneById suspends, hence runBlocking; it resolves drone 2101 by its id.
        assertEquals("2101", runBlocking { vm.getDroneById("2101") }?.id)

        // Log-out empties the lists and the cache.
        vm.clearDataForLogout()
        // The in-memory list empties first. The cache is then checked for the same pilot, so a row
        // left behind for this account would fail the case.
        waitFor { vm.drones.value.isEmpty() }
        assertTrue(runBlocking { dao.getDronesForUser(pilotId) }.isEmpty())
    }

    @Test
    fun withTheServerUnreachableASortedReadFallsBackToTheCacheSortedLocally() {
        val vm = main().equipmentViewModel
        // The server stops after the first load has filled the cache, so the sorted reads below
        // can be answered only from it.
        BackendStandIn.stop()
        vm.setFilterOptions(EquipmentFilterOptions(sortBy = EquipmentSortOption.LAST_USED, orderBy = EquipmentOrderOption.DESCENDING))
        // Both orders are reached with no server: newest-first puts the Mavic on top, and name
        // ascending then puts EVO on top. The cached list is therefore re-sorted locally for each
        // new option.
        waitFor { vm.drones.value.map { it.name } == listOf("Mavic 3E #1", "EVO II Pro") && !vm.isLoading.value }
        vm.setFilterOptions(EquipmentFilterOptions(sortBy = EquipmentSortOption.NAME, orderBy = EquipmentOrderOption.ASCENDING))
        waitFor { vm.drones.value.map { it.name } == listOf("EVO II Pro", "Mavic 3E #1") && !vm.isLoading.value }
    }

    @Test
    fun localFiltersKeepOperationalDronesOfTheChosenAirworthiness() {
        // Drone 2102 is marked Grounded only in this copy; the view model's list is not touched.
        val drones = main().equipmentViewModel.drones.value.map { if (it.id == "2102") it.copy(airworthiness = "Grounded") else it }
        // With default options only 2101 passes, so the default airworthiness set leaves Grounded
        // out.
        assertEquals(listOf("2101"), drones.applyLocalFilters(EquipmentFilterOptions()).map { it.id })
        val all = EquipmentFilterOptions(airworthinessCategories = com.brivevia.uav.core.common.helpers.AirworthinessCategory.entries.toSet())
        // Choosing every AirworthinessCategory lets both drones through. An empty set lets none
        // through, so an empty choice is not read as no filter.
        assertEquals(2, drones.applyLocalFilters(all).size)
        assertTrue(drones.applyLocalFilters(all.copy(airworthinessCategories = emptySet())).isEmpty())
    }

    @Test
    fun batteryPickerHidesRetiredBatteriesUntilTheFilterIncludesThem() {
        // The provider is scoped to the main activity; the picker loads its own battery list.
        val picker = ViewModelProvider(main())[BatteryPickerViewModel::class.java]
        waitFor { (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.isNotEmpty() && !picker.uiState.value.isLoading }
        // Ids 501 and 502 are the operational batteries; the picker's default options hold the
        // retired third back.
        assertEquals(listOf("501", "502"), (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.map { it.id })
        picker.setFilterOptions(EquipmentFilterOptions(includeNonOperational = true))
        // includeNonOperational brings the retired battery in, for 3 in all.
        waitFor { (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.size == 3 }
    }

    @Test
    fun refreshWorkerStartedAtLogInCachesBothListsAndFailsWithoutASignedInUser() {
        // LoginComposeActivity enqueues it once the pilot is in.
        ManualFlightLogSyncHelper.enqueueDroneAndBatteryWorker(app)
        // Runs the unique work queued under this name. The cache then holds 2 drones and 3
        // batteries, the retired one included.
        runQueuedWork("SyncDroneAndBatteryWork")
        assertEquals(2, runBlocking { dao.getDronesForUser(pilotId) }.size)
        assertEquals(3, runBlocking { dao.getBatteriesForUser(pilotId) }.size)

        // The session is cleared before the worker is built, so it finds no signed-in user.
        AppSession.clearSession()
        // The factory comes from the app's WorkManager configuration, so the worker is built as
        // the app builds it.
        val factory = (app as androidx.work.Configuration.Provider).workManagerConfiguration.workerFactory
        val none = TestListenableWorkerBuilder<DroneAndBatteryWorker>(app).setWorkerFactory(factory).build()
        // Without a user the worker returns failure, not success or retry.
        assertEquals(ListenableWorker.Result.failure(), runBlocking { none.doWork() })
    }
}
