/*
 * Applies a supplied comparator to pairs of triples and, only when it reports them equal, orders
 * them by their second strings in lowercase form, giving a primary key followed by a
 * case-insensitive name key.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

internal class EquipmentScreenThenBy4<T>(private val thisThenBy: kotlin.Comparator<in kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        // A nonzero result here ends the comparison, so the secondary key never overrides the
        // primary one.
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // Lowercased under Locale.ROOT, "Motor" and "motor" compare equal, and "Arm" versus
        // "blade" returns a negative value.
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
