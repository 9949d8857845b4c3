/*
 * Wraps another comparator over the same triples and breaks its ties by the second string,
 * compared case-insensitively, so the wrapped ordering always takes precedence and the name only
 * decides between equal items.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

internal class EquipmentScreenThenBy1<T>(private val thisThenBy: kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // Lowercasing with Locale.ROOT keeps the result the same on any device locale: "Rotor"
        // versus "rotor" gives 0, while "Alpha" versus "beta" is negative.
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
