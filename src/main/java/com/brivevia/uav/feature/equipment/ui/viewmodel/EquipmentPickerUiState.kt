/*
 * Describes what an equipment picker screen shows as one of two immutable variants, drones or
 * batteries. Search, filter and loading fields live on the base type, so shared code can read them
 * without knowing the variant; only the item list needs a branch.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel

import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions

sealed class EquipmentPickerUiState {
    abstract val searchQuery: String
    abstract val searchActive: Boolean
    abstract val filterOptions: EquipmentFilterOptions
    abstract val isLoading: Boolean
    abstract val isRefreshing: Boolean

    /**
     * Every field has a default, so DroneState() gives an empty, idle, unsearched starting state;
     * BatteryState() works the same way.
     */
    data class DroneState(
        val items: List<Drone> = emptyList(),
        override val searchQuery: String = "",
        override val searchActive: Boolean = false,
        override val filterOptions: EquipmentFilterOptions = EquipmentFilterOptions(),
        override val isLoading: Boolean = false,
        override val isRefreshing: Boolean = false,
    ) : EquipmentPickerUiState()

    data class BatteryState(
        val items: List<Battery> = emptyList(),
        override val searchQuery: String = "",
        override val searchActive: Boolean = false,
        override val filterOptions: EquipmentFilterOptions = EquipmentFilterOptions(),
        override val isLoading: Boolean = false,
        override val isRefreshing: Boolean = false,
    ) : EquipmentPickerUiState()
}
