package com.brivevia.uav.feature.equipment.ui.screen

import androidx.compose.runtime.State
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import kotlinx.coroutines.flow.FlowCollector

// Lambda implementing FlowCollector<Pair<Int,Boolean>> for tab index changes.
// Calls [onTabSelected] with the [EquipmentTab] at the emitted index when the flag is false
// and that tab is not already the current one.
internal class TabSelectionCollector(
    private val onTabSelected: (EquipmentTab) -> Unit,
    private val currentSelectedTab: State<EquipmentTab>,
) : FlowCollector<Pair<Int, Boolean>> {
    /**
     * Drops emissions whose flag is true, and emissions for the tab that is already current, so
     * re-emitting the current index never re-triggers onTabSelected.
     */
    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (index, isScrolling) = value
        if (!isScrolling && index != currentSelectedTab.value.ordinal) {
            // The index must be a valid EquipmentTab ordinal; an out-of-range index throws here.
            onTabSelected(EquipmentTab.entries[index])
        }
    }
}
