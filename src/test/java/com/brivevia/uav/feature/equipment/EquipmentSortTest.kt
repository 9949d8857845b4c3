package com.brivevia.uav.feature.equipment

import androidx.compose.ui.semantics.SemanticsNode
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.texts
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.equipment.models.EquipmentFilterOptions
import com.brivevia.uav.feature.equipment.models.EquipmentOrderOption
import com.brivevia.uav.feature.equipment.models.EquipmentSortOption
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The equipment tab's own sort of its list. A class of its own (as EquipmentScreenTest): run after
 * another case that opened the main screen in the same JVM, the tab's list did not redraw.
 */
@RunWith(RobolectricTestRunner::class)
class EquipmentSortTest {
    @Test
    fun lastUsedNewestFirstListsTheLatestUsedDroneOnTop() {
        startBackend()
        signIn()
        val main = openMainScreen()
        main.click(app.getString(com.brivevia.uav.app.R.string.app_nav_equipment))
        // Mavic 3E #1 was used two days ago, EVO II Pro twenty: newest first puts the Mavic on top.
        main.equipmentViewModel.setFilterOptions(EquipmentFilterOptions(sortBy = EquipmentSortOption.LAST_USED, orderBy = EquipmentOrderOption.DESCENDING))
        waitFor { !main.equipmentViewModel.isLoading.value }
        // The equipment list, once shown: the smallest part of the screen showing its title and both drones.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val shown = listOf(app.getString(R.string.equipment_screen_title), "Mavic 3E #1", "EVO II Pro")
        var list = emptyList<SemanticsNode>()
        waitFor { list = main.nodes().filter { n -> n.all().let { s -> shown.all { t -> s.any { t in it.texts() } } } }.minByOrNull { it.all().size }?.all().orEmpty(); list.isNotEmpty() }
        fun top(name: String) = list.first { name in it.texts() }.boundsInWindow.top
        assertTrue(top("Mavic 3E #1") < top("EVO II Pro"))
    }
}
