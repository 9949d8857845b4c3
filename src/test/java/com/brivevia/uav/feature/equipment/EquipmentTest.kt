package com.brivevia.uav.feature.equipment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendStandIn
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentOrderOption
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import com.brivevia.uav.feature.equipment.models.applyLocalFilters
import com.brivevia.uav.feature.equipment.models.applyLocalFiltersBatteries
import com.brivevia.uav.feature.equipment.ui.viewmodel.BatteryPickerViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentPickerUiState
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel
import com.brivevia.uav.feature.equipment.work.DroneAndBatteryWorker
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Drones and batteries: the equipment view model, the repository's cache, the picker and the refresh worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EquipmentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var graph: TestGraph

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        graph = TestGraph(app, TestSession(BackendStandIn.createSession("pilot@example.com")))
    }

    @Test
    fun equipmentTabListsThePilotsDronesAndBatteriesAndResortsThemOnTheServer() {
        val vm = EquipmentViewModel(graph.equipmentRepository)
        waitFor { vm.drones.value.isNotEmpty() && vm.batteries.value.isNotEmpty() && !vm.isLoading.value }
        assertEquals(listOf("EVO II Pro", "Mavic 3E #1"), vm.drones.value.map { it.name })
        assertEquals(listOf("EVO II battery", "Mavic 3E battery A", "Mavic 3E battery B"), vm.batteries.value.map { it.name })
        // The tab's default filter hides the retired battery (operational "No").
        assertEquals(2, vm.batteries.value.applyLocalFiltersBatteries(EquipmentFilterOptions()).size)

        // A new sort for the drones tab is fetched from the server; the batteries tab keeps its own options.
        vm.setFilterOptions(EquipmentFilterOptions(sortBy = EquipmentSortOption.LAST_USED, orderBy = EquipmentOrderOption.DESCENDING))
        waitFor { vm.drones.value.first().name == "Mavic 3E #1" && !vm.isLoading.value }
        vm.setTab(com.brivevia.uav.feature.equipment.models.EquipmentTab.BATTERIES)
        assertEquals(EquipmentSortOption.NAME, vm.filterOptions.value.sortBy)
        assertEquals("2101", runBlocking { vm.getDroneById("2101") }?.id)

        // Log-out empties the lists and the cache.
        vm.clearDataForLogout()
        waitFor { vm.drones.value.isEmpty() }
        assertTrue(runBlocking { graph.equipmentDao.getDronesForUser("3000") }.isEmpty())
    }

    @Test
    fun unsortedReadsComeFromTheCacheAndAFailedFetchFallsBackToItSortedLocally(): Unit = runBlocking {
        val offline = graph.offlineEquipmentRepository
        // Nothing cached yet: the unreachable server's error comes through.
        assertTrue(offline.getDronesForUser().isFailure)

        assertEquals(2, graph.equipmentRepository.getDronesForUser(refresh = true).getOrThrow().size)
        // Cache-first: an unsorted read never reaches the (unreachable) server.
        assertEquals(listOf("2101", "2102"), offline.getDronesForUser().getOrThrow().map { it.id }.sorted())
        // A sorted read goes to the server; when that fails the cache is sorted here instead.
        assertEquals(listOf("Mavic 3E #1", "EVO II Pro"), offline.getDronesForUser(sort = "last_used", order = "desc").getOrThrow().map { it.name })
        assertEquals(listOf("EVO II Pro", "Mavic 3E #1"), offline.getDronesForUser(refresh = true, sort = "name", order = "asc").getOrThrow().map { it.name })
        graph.equipmentRepository.getBatteriesForUser(refresh = true).getOrThrow()
        assertEquals(3, offline.getBatteriesForUser().getOrThrow().size)
    }

    @Test
    fun localFiltersKeepOperationalDronesOfTheChosenAirworthiness(): Unit = runBlocking {
        val drones = graph.equipmentRepository.getDronesForUser(refresh = true).getOrThrow()
            .map { if (it.id == "2102") it.copy(airworthiness = "Grounded") else it }
        assertEquals(listOf("2101"), drones.applyLocalFilters(EquipmentFilterOptions()).map { it.id })
        val all = EquipmentFilterOptions(airworthinessCategories = com.brivevia.uav.core.common.helpers.AirworthinessCategory.entries.toSet())
        assertEquals(2, drones.applyLocalFilters(all).size)
        assertTrue(drones.applyLocalFilters(all.copy(airworthinessCategories = emptySet())).isEmpty())
    }

    @Test
    fun batteryPickerHidesRetiredBatteriesUntilTheFilterIncludesThem() {
        val picker = BatteryPickerViewModel(graph.equipmentRepository)
        waitFor { (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.isNotEmpty() && !picker.uiState.value.isLoading }
        assertEquals(listOf("501", "502"), (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.map { it.id })
        picker.setFilterOptions(EquipmentFilterOptions(includeNonOperational = true))
        waitFor { (picker.uiState.value as EquipmentPickerUiState.BatteryState).items.size == 3 }
    }

    @Test
    fun refreshWorkerStartedAtLogInCachesBothListsAndFailsWithoutASignedInUser() {
        graph.initWorkManager()
        ManualFlightLogSyncHelper.enqueueDroneAndBatteryWorker(app)
        val wm = WorkManager.getInstance(app)
        val info = wm.getWorkInfosForUniqueWork("SyncDroneAndBatteryWork").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
        waitFor { wm.getWorkInfoById(info.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        assertEquals(2, runBlocking { graph.equipmentDao.getDronesForUser("3000") }.size)
        assertEquals(3, runBlocking { graph.equipmentDao.getBatteriesForUser("3000") }.size)

        val signedOut = TestGraph(app, TestSession(""))
        val none = TestListenableWorkerBuilder<DroneAndBatteryWorker>(app).setWorkerFactory(signedOut.workerFactory).build()
        assertEquals(ListenableWorker.Result.failure(), runBlocking { none.doWork() })
    }
}
