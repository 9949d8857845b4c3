/*
 * Draws the equipment block of a mission screen: inside a horizontally padded section card it
 * shows either one row per drone or an empty-state panel. Inputs are fixed at construction, and
 * calling the instance as a composable renders them. Tapping a row reports that drone's id through
 * the supplied callback.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R as CoreR
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission.R
import com.brivevia.uav.feature.mission.ui.components.MissionsEmptyState

class EquipmentSectionItem(
    private val equipment: Equipment?,
    private val onDroneClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            SectionCard("") {
                // The list branch needs a non-null equipment with at least one drone; null
                // equipment and an empty drone list both lead to the same empty state.
                if (equipment != null && equipment.drones.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each row's click lambda captures its own drone, so the callback receives
                        // the id of the row that was tapped.
                        equipment.drones.forEachIndexed { index, drone ->
                            DroneItem(drone) { onDroneClick(drone.id) }

                            // Dividers go only between rows: with three drones (lastIndex 2), they
                            // follow indexes 0 and 1, and none trails the last row.
                            if (index < equipment.drones.lastIndex) {
                                HorizontalDivider(
                                    color = MaterialTheme.colorScheme.surfaceContainerHighest
                                )
                            }
                        }
                    }
                } else {
                    // Title and message are localized through T from the core string resources,
                    // with the feature's equipment drawable as the illustration.
                    MissionsEmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        painter = painterResource(R.drawable.equipment),
                        title = T(CoreR.string.mission_empty_no_equipment),
                        description = T(CoreR.string.mission_empty_no_equipment_message)
                    )
                }
            }
        }
    }
}
