/*
 * Specializes the shared equipment picker view model for the drones tab.
 */
package com.brivevia.uav.feature.equipment.ui.viewmodel

import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.repository.EquipmentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Adds no members of its own; Hilt supplies the repository and the superclass does the rest.
 */
@HiltViewModel
class DronePickerViewModel @Inject constructor(
    repo: EquipmentRepository,
) : EquipmentPickerViewModel(EquipmentTab.DRONES, repo)
