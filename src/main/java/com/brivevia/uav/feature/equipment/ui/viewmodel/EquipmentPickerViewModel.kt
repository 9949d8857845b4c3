/*
 * Holds the picker screen's state for one equipment tab and loads its items from the repository.
 * Every setter rewrites the single state flow through update, copying whichever subtype is
 * present. setFilterOptions and refresh also go through load, which sets the loading flags at once
 * and then, in a coroutine, fetches sorted items and filters them locally. The subtype chosen at
 * construction is kept by every update, which the casts in load rely on.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.models.applyLocalFilters
import com.brivevia.uav.feature.equipment.models.applyLocalFiltersBatteries
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the equipment picker. Drives both drones-mode and batteries-mode
 * using a single [EquipmentPickerUiState] StateFlow, whose subtype is chosen by [type].
 */
open class EquipmentPickerViewModel(
    private val type: EquipmentTab,
    private val repo: EquipmentRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<EquipmentPickerUiState>(
        when (type) {
            EquipmentTab.DRONES -> EquipmentPickerUiState.DroneState()
            EquipmentTab.BATTERIES -> EquipmentPickerUiState.BatteryState()
        }
    )
    val uiState: StateFlow<EquipmentPickerUiState> = _uiState.asStateFlow()

    /**
     * The first fetch starts at construction with refresh false, so collectors first see isLoading
     * true.
     */
    init { load(refresh = false) }

    fun setSearchQuery(q: String) {
        _uiState.update { when (it) {
            is EquipmentPickerUiState.BatteryState -> it.copy(searchQuery = q)
            is EquipmentPickerUiState.DroneState -> it.copy(searchQuery = q)
        } }
    }

    /**
     * Turning search off also clears the query, while turning it on keeps any earlier text.
     */
    fun setSearchActive(active: Boolean) {
        _uiState.update { when (it) {
            is EquipmentPickerUiState.BatteryState -> it.copy(searchActive = active, searchQuery = if (active) it.searchQuery else "")
            is EquipmentPickerUiState.DroneState -> it.copy(searchActive = active, searchQuery = if (active) it.searchQuery else "")
        } }
    }

    fun setFilterOptions(opts: EquipmentFilterOptions) {
        _uiState.update { when (it) {
            is EquipmentPickerUiState.BatteryState -> it.copy(filterOptions = opts)
            is EquipmentPickerUiState.DroneState -> it.copy(filterOptions = opts)
        } }
        // Sort and order are passed to the repository, so a filter change needs a new fetch rather
        // than only local filtering.
        load(refresh = false)
    }

    fun refresh() = load(refresh = true)

    /**
     * The flags are exclusive: refresh true gives isRefreshing true and isLoading false, and
     * refresh false gives the reverse.
     */
    private fun load(refresh: Boolean) {
        // Sort and order are read before launching, but the local filters are read from state when
        // the result arrives, so they can come from a newer setFilterOptions call.
        val filterOptions = _uiState.value.filterOptions
        val sort  = filterOptions.sortBy.apiValue
        val order = filterOptions.orderBy.apiValue

        _uiState.update { when (it) {
            is EquipmentPickerUiState.BatteryState -> it.copy(isLoading = !refresh, isRefreshing = refresh)
            is EquipmentPickerUiState.DroneState -> it.copy(isLoading = !refresh, isRefreshing = refresh)
        } }

        viewModelScope.launch {
            when (type) {
                EquipmentTab.BATTERIES -> {
                    val result = repo.getBatteriesForUser(refresh, sort, order)
                    // On failure the previous items are kept; loading flags are always cleared.
                    _uiState.update { s ->
                        val state = s as EquipmentPickerUiState.BatteryState
                        // A successful result is narrowed by applyLocalFiltersBatteries using the
                        // current filter options.
                        state.copy(
                            items = result.getOrNull()?.applyLocalFiltersBatteries(state.filterOptions) ?: state.items,
                            isLoading = false,
                            isRefreshing = false
                        )
                    }
                }
                EquipmentTab.DRONES -> {
                    val result = repo.getDronesForUser(refresh, sort, order)
                    // This mirrors the battery branch, using getDronesForUser and
                    // applyLocalFilters.
                    _uiState.update { s ->
                        val state = s as EquipmentPickerUiState.DroneState
                        state.copy(
                            items = result.getOrNull()?.applyLocalFilters(state.filterOptions) ?: state.items,
                            isLoading = false,
                            isRefreshing = false
                        )
                    }
                }
            }
        }
    }

}
