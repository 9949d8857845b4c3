/*
 * Holds the drone and battery lists for an equipment screen, together with the selected tab,
 * search text and sort or filter options kept separately for each tab. Each load reads both tabs'
 * options, fetches drones and batteries from the repository in parallel, and publishes each list
 * on success. Loads run as children of loadJobs, so clearDataForLogout can cancel them before it
 * clears the repository and the lists. Filter changes reload the data only when the sort changes
 * to one the API can apply.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val TAG = "EquipmentViewModel"

@HiltViewModel
class EquipmentViewModel @Inject constructor(
    private val repository: EquipmentRepository
) : ViewModel() {

    private val _drones = MutableStateFlow<List<Drone>>(emptyList())
    val drones: StateFlow<List<Drone>> = _drones.asStateFlow()

    private val _batteries = MutableStateFlow<List<Battery>>(emptyList())
    val batteries: StateFlow<List<Battery>> = _batteries.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _selectedTab = MutableStateFlow(EquipmentTab.DRONES)
    val selectedTab: StateFlow<EquipmentTab> = _selectedTab.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _droneFilterOptions = MutableStateFlow(EquipmentFilterOptions())
    val droneFilterOptions: StateFlow<EquipmentFilterOptions> = _droneFilterOptions.asStateFlow()

    private val _batteryFilterOptions = MutableStateFlow(EquipmentFilterOptions())
    val batteryFilterOptions: StateFlow<EquipmentFilterOptions> = _batteryFilterOptions.asStateFlow()

    /**
     * Mirrors the active tab's options: setTab copies them in from the per-tab flow, and
     * setFilterOptions writes to both.
     */
    private val _filterOptions = MutableStateFlow(EquipmentFilterOptions())
    val filterOptions: StateFlow<EquipmentFilterOptions> = _filterOptions.asStateFlow()

    // Parent of all equipment loads, so they can be cancelled together on logout.
    private val loadJobs = SupervisorJob(viewModelScope.coroutineContext[Job])

    /**
     * Starts a forced load as soon as the ViewModel is built, so the lists fill without any call
     * from the screen.
     */
    init {
        loadEquipment(forceRefresh = true)
    }

    /** Reloads drones and batteries with a forced refresh. */
    fun refresh() {
        loadEquipment(forceRefresh = true)
    }

    fun setTab(tab: EquipmentTab) {
        _selectedTab.value = tab
        // Switching tabs brings back the options saved for that tab and does not reload. For
        // example, a drone sort chosen earlier is shown again when returning from batteries.
        _filterOptions.value = when (tab) {
            EquipmentTab.DRONES -> _droneFilterOptions.value
            EquipmentTab.BATTERIES -> _batteryFilterOptions.value
        }
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setFilterOptions(options: EquipmentFilterOptions) {
        // Holds the active tab's whole options before the change, and is compared by sortBy and
        // orderBy below.
        val previousSort = _filterOptions.value
        _filterOptions.value = options
        when (_selectedTab.value) {
            EquipmentTab.DRONES -> _droneFilterOptions.value = options
            EquipmentTab.BATTERIES -> _batteryFilterOptions.value = options
        }
        // A changed sort is only re-fetched when the sort field is supported
        // by the API; otherwise the already loaded lists are kept.
        if (options.sortBy != previousSort.sortBy || options.orderBy != previousSort.orderBy) {
            // If only orderBy changes while sortBy has no apiValue, nothing is fetched and the
            // current lists stay as they are.
            if (options.sortBy.apiValue != null) loadEquipment(forceRefresh = true)
        }
    }

    /**
     * Both tabs' options are read when the coroutine starts, so option changes made after that
     * affect only later loads.
     */
    fun loadEquipment(forceRefresh: Boolean = false) {
        viewModelScope.launch(loadJobs) {
            _isLoading.value = true
            try {
                val droneFilters = _droneFilterOptions.value
                val droneSort = droneFilters.sortBy.apiValue
                // Order is sent only together with a sort the API supports; otherwise both values
                // go to the repository as null.
                val droneOrder = if (droneSort != null) droneFilters.orderBy.apiValue else null
                val batteryFilters = _batteryFilterOptions.value
                val batterySort = batteryFilters.sortBy.apiValue
                val batteryOrder = if (batterySort != null) batteryFilters.orderBy.apiValue else null

                // The two requests run at the same time inside this launch, and the awaits below
                // wait for both.
                val dronesDeferred = async {
                    repository.getDronesForUser(forceRefresh, droneSort, droneOrder)
                }
                val batteriesDeferred = async {
                    repository.getBatteriesForUser(forceRefresh, batterySort, batteryOrder)
                }

                // Each result is applied on its own, so a failed drone fetch keeps the previous
                // drone list and still lets batteries update.
                dronesDeferred.await()
                    .onSuccess { _drones.value = it }
                    .onFailure { Log.e(TAG, "Error fetching drones: ${it.message}", it) }

                batteriesDeferred.await().onSuccess { batteries ->
                    _batteries.value = batteries
                }.onFailure {
                    Log.e(TAG, "Error fetching batteries: ${it.message}", it)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error loading equipment: ${e.message}", e)
            } finally {
                // Runs on success, failure or cancellation, so the loading flag is reset in every
                // case.
                _isLoading.value = false
            }
        }
    }

    /**
     * Launched outside loadJobs, so cancelChildren does not cancel this coroutine; the returned
     * Job lets callers wait for the clear.
     */
    fun clearDataForLogout() = viewModelScope.launch {
        // Running loads are cancelled so they cannot repopulate the lists after the clear.
        loadJobs.cancelChildren()
        repository.clearUserData()
        // Clear local UI state
        _drones.value = emptyList()
        _batteries.value = emptyList()
    }

    /**
     * Both lookups pass straight to the repository and do not read or change the lists held here.
     */
    suspend fun getDroneById(id: String): Drone? = repository.getDroneById(id)
    suspend fun getBatteryById(id: String): Battery? = repository.getBatteryById(id)
}
