/*
 * Refines the ordering of a wrapped comparator over the triples: whatever it decides is kept, and
 * pairs it treats as equal are then ranked by their second string without regard to case.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

internal class EquipmentScreenThenBy5<T>(private val thisThenBy: kotlin.Comparator<in kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        // The delegate decides first; only its zero result reaches the name comparison below.
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // Both sides use Locale.ROOT so the ordering is the same under every locale; "Lens" versus
        // "lens" gives 0 and "Antenna" versus "battery" is negative.
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
