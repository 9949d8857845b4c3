/*
 * Installs a callback into the shared state that, each time it is invoked, flips the equipment
 * view model between the drone and battery tabs.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.runtime.MutableState
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel

/** Binds the host tab-toggle callback to the equipment feature view model. */
internal fun bindEquipmentTabToggle(
    equipmentViewModel: EquipmentViewModel,
    equipmentTabToggleCallback: MutableState<(() -> Unit)?>,
) {
    equipmentTabToggleCallback.value = {
        val nextTab = if (equipmentViewModel.selectedTab.value == EquipmentTab.DRONES) {
            EquipmentTab.BATTERIES
        } else {
            EquipmentTab.DRONES
        }
        equipmentViewModel.setTab(nextTab)
    }
}
