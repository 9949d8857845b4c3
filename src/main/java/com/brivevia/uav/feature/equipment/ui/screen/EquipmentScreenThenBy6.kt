/*
 * Extends a given comparator of triples with a fallback key: the delegate's nonzero answers are
 * returned as they are, and ties are broken by comparing the second strings after lowercasing
 * them.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

internal class EquipmentScreenThenBy6<T>(private val thisThenBy: kotlin.Comparator<in kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        // Delegating first keeps the primary ordering intact; the fallback below only separates
        // items the delegate sees as equal.
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // With Locale.ROOT lowercasing, "Sensor" and "sensor" tie at 0, while "Cable" versus
        // "dock" returns a negative value.
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
