/*
 * Chains a tie-break onto a supplied comparator: any nonzero result from it is returned unchanged,
 * and only equal pairs fall through to a case-insensitive comparison of the triples' second
 * strings.
 */
package com.brivevia.uav.feature.equipment.ui.screen

import java.util.Locale
import kotlin.comparisons.compareValues

/**
 * The parameter is declared with in-variance, so a comparator written for a supertype of the
 * triple can be wrapped as well.
 */
internal class EquipmentScreenThenBy2<T>(private val thisThenBy: kotlin.Comparator<in kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>>) : kotlin.Comparator<kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>> {
    override fun compare(a: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>, b: kotlin.Triple<com.brivevia.uav.feature.equipment.ui.screen.EquipmentCreationBank, kotlin.String, kotlin.String>): kotlin.Int {
        val previous = thisThenBy.compare(a, b)
        if (previous != 0) {
            return previous
        }
        // Both strings are lowercased with Locale.ROOT before comparing, so "Gimbal" and "gimbal"
        // tie at 0 and "Battery" sorts before "camera".
        return compareValues(a.second.lowercase(Locale.ROOT), b.second.lowercase(Locale.ROOT))
    }
}
