/*
 * Sorts triples of an EquipmentCreationBank and two strings newest first, using the creation time
 * that createdForItem reports for each triple's first element.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import kotlin.comparisons.compareValues

internal class EquipmentScreenCompareByDescending<T>(private val createdForItem: (com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank) -> kotlin.Long?) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    // Descending by creation time; items without one count as 0
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        // b is passed first to reverse the natural order: times 5 and 3 give compareValues(3, 5) <
        // 0, so the item with 5 sorts ahead.
        return compareValues(createdForItem(b.first) ?: 0L, createdForItem(a.first) ?: 0L)
    }
}
