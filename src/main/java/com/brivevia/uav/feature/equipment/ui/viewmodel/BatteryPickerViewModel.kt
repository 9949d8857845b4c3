package com.brivevia.uav.feature.equipment.ui.viewmodel

import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import javax.inject.Inject

/**
 * Binds the shared picker to EquipmentTab.BATTERIES; only the repository is injected.
 */
class BatteryPickerViewModel @Inject constructor(
    repo: EquipmentRepository,
) : EquipmentPickerViewModel(EquipmentTab.BATTERIES, repo)
