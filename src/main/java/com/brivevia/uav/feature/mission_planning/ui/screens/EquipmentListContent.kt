/*
 * Renders the equipment step of mission planning: a hint, then either a progress spinner or one
 * card per selected drone id followed by an add button, plus a removal confirmation dialog. The
 * selection lives in the caller's SnapshotStateList, which this code changes directly only when a
 * removal is confirmed. Picker visibility and the pending removal index belong to the caller and
 * change only through the two setter callbacks. Removal takes two steps: a card's remove action
 * records its index, and the dialog then deletes that position or clears the pending index.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.components.WizardButtonShape
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

@Composable
internal fun EquipmentListContent(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    loading: Boolean,
    selectedIds: SnapshotStateList<String>,
    allDrones: List<Drone>,
    state: MissionPlanState,
    pendingRemoveIndex: Int?,
    setPendingRemoveIndex: (Int?) -> Unit,
    setShowPicker: (Boolean) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(
                    start = wizardSideInset(),
                    top = 16.dp,
                    end = wizardSideInset(),
                    bottom = 16.dp,
                ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = T(R.string.equipment_choose_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (loading) {
            CircularProgressIndicator()
        } else {
            // Each id is resolved first against allDrones, then the plan's droneCatalog, and last
            // against the plan's equipment entries. Ids that match none of these are skipped, so
            // fewer cards than selectedIds.size can appear, while indexes still refer to list
            // positions.
            selectedIds.forEachIndexed { index, id ->
                val drone = allDrones.find { it.id == id } ?: state.droneCatalog[id]
                // Drones unknown locally are shown from the plan's equipment data instead
                val apiFallback =
                    state.equipment?.drones?.firstOrNull {
                        // An entry matches only when its droneId equals id and either that id is
                        // non-blank or the entry has a non-blank name, so a blank id with no name
                        // produces no card.
                        it.droneId == id && (!it.droneId.isNullOrBlank() || !it.name.isNullOrBlank())
                    }
                if (drone != null) {
                    // The remove callback is remembered per index, so it reports the card's
                    // position in selectedIds, not the drone id.
                    DroneCard(
                        drone = drone,
                        onRemove = remember(index) { { setPendingRemoveIndex(index) } },
                    )
                } else if (apiFallback != null) {
                    // The fallback card shows a Drone built from the equipment entry, the selected
                    // id and allDrones.
                    DroneCard(
                        drone = apiFallback.toSyntheticDrone(id, allDrones),
                        onRemove = remember(index) { { setPendingRemoveIndex(index) } },
                    )
                }
            }
            val addDroneButtonShape = WizardButtonShape
            val onAddClick = remember { { setShowPicker(true) } }
            Button(
                onClick = onAddClick,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                shape = addDroneButtonShape,
            ) {
                Text(
                    if (selectedIds.isEmpty()) {
                        T(R.string.equipment_add_drone)
                    } else {
                        T(R.string.equipment_add_another_drone)
                    },
                )
            }
        }
    }
    if (pendingRemoveIndex != null) {
        val removeIndex = pendingRemoveIndex
        // getOrNull covers an index that is outside the list. The generic wording is used when the
        // index is out of range or the id is found neither locally nor in the catalog; equipment
        // fallback names are not consulted here.
        val droneName =
            selectedIds.getOrNull(removeIndex)?.let { id ->
                (allDrones.find { it.id == id } ?: state.droneCatalog[id])?.name
            } ?: T(R.string.equipment_this_drone)
        ConfirmationDialog(
            title = T(R.string.equipment_remove_drone_title),
            description = droneName + " ${T(R.string.mission_plan_remove_item_message_end)}",
            onConfirm =
                remember(selectedIds, removeIndex) {
                    {
                        // Removing shifts later entries down: deleting index 1 from [a, b, c]
                        // leaves [a, c], with c now at index 1. Clearing the pending index
                        // afterwards closes the dialog.
                        selectedIds.removeAt(removeIndex)
                        setPendingRemoveIndex(null)
                    }
                },
            onCancel = remember { { setPendingRemoveIndex(null) } },
            confirmButtonText = T(R.string.app_checklist_remove),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true,
        )
    }
}
